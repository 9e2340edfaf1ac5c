/*
 * Detects an image's format and reads its EXIF orientation, implementing Glide's
 * ImageHeaderParser. Streams and ByteBuffers are both adapted to the small ExifReader interface,
 * so one private getType routine checks the magic bytes for JPEG, GIF, PNG and WebP and reads only
 * as far as each check needs. getOrientation accepts streams only. It walks JPEG segments with
 * findExifSegment until it reaches the EXIF segment, copies that segment into a pooled byte array,
 * and lets parseExifOrientation scan the first IFD for the orientation tag through the
 * bounds-checked ExifBuffer. Running out of data yields UNKNOWN or -1 rather than an exception.
 */
package com.quarivik.supercleaner.core;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class DefaultImageHeaderParser implements ImageHeaderParser {
    public static final String TAG = StringDecoder.decode("");
    public static final String EXIF_MARKER = StringDecoder.decode("");
    public static final byte[] EXIF_HEADER_BYTES = StringDecoder.decode("").getBytes(Charset.forName(StringDecoder.decode("")));
    /**
     * Gives the bytes per component for each format code read from an IFD entry. Codes outside 1
     * to 12 are skipped before lookup, so index 0 is never read.
     */
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    /**
     * A sequential reader shared by both sources. readByte yields an unsigned value, and running
     * out of data surfaces as EndOfDataException, which callers turn into UNKNOWN or -1.
     */
    public interface ExifReader {
        int readUnsignedShort() throws IOException;
        short readByte() throws IOException;
        long skip(long totalBytesToSkip) throws IOException;
        int read(byte[] buffer, int byteCount) throws IOException;

        final class EndOfDataException extends IOException {
            public EndOfDataException() {
                super(StringDecoder.decode(""));
            }
        }
    }

    public static final class ByteBufferReader implements ExifReader {
        public final ByteBuffer byteBuffer;

        public ByteBufferReader(ByteBuffer byteBuffer) {
            this.byteBuffer = byteBuffer;
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override
        public int readUnsignedShort() throws EndOfDataException {
            // Java evaluates operands left to right, so the first byte becomes the high byte:
            // bytes FF D8 give 0xFFD8.
            return readByte() << 8 | readByte();
        }

        @Override
        public short readByte() throws EndOfDataException {
            if (byteBuffer.remaining() < 1) {
                throw new EndOfDataException();
            }

            // Masking with 0xFF turns the signed byte into a value from 0 to 255.
            return (short) (byteBuffer.get() & 0xFF);
        }

        @Override
        public long skip(long desiredSkip) {
            // The skip is clamped to what remains, so skipping past the end stops at the limit and
            // returns the shorter count.
            final int bytesToSkip = (int) Math.min(byteBuffer.remaining(), desiredSkip);
            ((Buffer) byteBuffer).position(byteBuffer.position() + bytesToSkip);
            return bytesToSkip;
        }

        @Override
        public int read(byte[] buffer, final int byteCount) {
            final int read = Math.min(byteCount, byteBuffer.remaining());
            // Returns -1 whenever nothing can be copied, which includes a byteCount of 0.
            if (read == 0) {
                return -1;
            }
            byteBuffer.get(buffer, 0, read);
            return read;
        }
    }

    public static final class StreamReader implements ExifReader {
        public final InputStream is;

        public StreamReader(InputStream is) {
            this.is = is;
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return readByte() << 8 | readByte();
        }

        @Override
        public short readByte() throws IOException {
            int b = is.read();
            // InputStream.read returns -1 at the end of the stream and otherwise a value already
            // in the range 0 to 255.
            if (b == -1) {
                throw new EndOfDataException();
            }

            return (short) b;
        }

        @Override
        public long skip(long totalBytesToSkip) throws IOException {
            if (totalBytesToSkip < 0) {
                return 0;
            }

            long toSkip = totalBytesToSkip;
            while (toSkip > 0) {
                long skipped = is.skip(toSkip);

                if (skipped > 0) {
                    toSkip -= skipped;
                } else {
                    // InputStream.skip may return 0 before the end, so one byte is read to tell a
                    // stall from the end of the stream; a byte read that way counts as one
                    // skipped.
                    final int testEofByte = is.read();
                    if (testEofByte == -1) {
                        break;
                    } else {
                        --toSkip;
                    }
                }
            }

            // Returns the bytes actually skipped, which is fewer than requested only when the
            // stream ended; findExifSegment checks this.
            return totalBytesToSkip - toSkip;
        }

        @Override
        public int read(byte[] buffer, int byteCount) throws IOException {
            int toRead = byteCount;
            int read = 0;
            // read may return fewer bytes than asked for, so the loop keeps filling at offset
            // byteCount - toRead until the buffer is full or the stream ends.
            while (toRead > 0) {
                read = is.read(buffer, byteCount - toRead, toRead);
                if (read == -1) {
                    break;
                }
                toRead -= read;
            }
            // Nothing could be read before the end of the stream.
            if (toRead == byteCount
                    && read == -1) {
                throw new ExifReader.EndOfDataException();
            }

            // A partial read at the end of the stream comes back as a short count, which
            // parseExifOrientation rejects.
            return byteCount - toRead;
        }
    }

    /**
     * Bytes are consumed as the checks go, so each later test reuses the earlier bytes by shifting
     * them left and appending the next one.
     */
    @NonNull
    private ImageType getType(ExifReader reader) throws IOException {
        try {
            final int firstTwoBytes = reader.readUnsignedShort();

            // JPEG.
            if (firstTwoBytes == 0xFFD8) {
                return ImageType.JPEG;
            }

            final int firstThreeBytes = firstTwoBytes << 8 | reader.readByte();
            // GIF from first 3 bytes.
            if (firstThreeBytes == 0x474946) {
                return ImageType.GIF;
            }

            // PNG. 0x89 then 'PNG' in ASCII.
            final int nextFourBytes = firstThreeBytes << 8 | reader.readByte();
            if (nextFourBytes == 0x89504E47) {
                // Four signature bytes have been read, so skipping 21 lands on file offset 25, the
                // IHDR colour type. A value of 3 or more gives PNG_A, and a file too short to
                // reach it counts as plain PNG.
                reader.skip(21);
                try {
                    return reader.readByte() >= 3 ? ImageType.PNG_A : ImageType.PNG;
                } catch (ExifReader.EndOfDataException e) {
                    return ImageType.PNG;
                }
            }


            // RIFF.
            if (nextFourBytes != 0x52494646) {
                return ImageType.UNKNOWN;
            }

            // RIFF size.
            reader.skip(4);

            // Two unsigned shorts combine into one big-endian 32-bit value taken from the four
            // bytes after the RIFF size.
            final int thirdFourBytes = reader.readUnsignedShort() << 16 & 0xFFFFFFFF
                    | reader.readUnsignedShort();
            final int vp8HeaderMask = 0xFFFFFF00;
            final int webpHeader = 0x57454250;
            final int vp8Header = 0x56503800;
            // WEBP.
            if (thirdFourBytes != webpHeader) {
                return ImageType.UNKNOWN;
            }

            // This is the first chunk name. Only its top three bytes must match vp8Header, and the
            // low byte selects the variant tested below.
            final int fourthFourBytes = reader.readUnsignedShort() << 16 & 0xFFFFFFFF
                    | reader.readUnsignedShort();
            // VP8.
            if ((fourthFourBytes & vp8HeaderMask) != vp8Header) {
                return ImageType.UNKNOWN;
            }

            final int vp8Type = fourthFourBytes & 0xFF;
            // For 'X' the 4-byte chunk size is skipped and bit 4 of the flags byte marks alpha.
            // For 'L' bit 3 of the byte after the size is tested. Any other variant is WEBP.
            if (vp8Type == 'X') { // Extended
                reader.skip(4);
                final int flags = reader.readByte();
                int flagAlpha = 1 << 4;
                return (flags & flagAlpha) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            } else if (vp8Type == 'L') { // Lossless
                reader.skip(4);
                int flags = reader.readByte();
                int alphaLoadedFlag = 0b1000;
                return (flags & alphaLoadedFlag) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            } else {
                return ImageType.WEBP;
            }
        } catch (ExifReader.EndOfDataException e) {
            // Ran out of data before the type could be determined.
            return ImageType.UNKNOWN;
        }
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull InputStream is) throws IOException {
        Preconditions.checkNotNull(is);
        return getType(new StreamReader(is));
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException {
        Preconditions.checkNotNull(byteBuffer);
        return getType(new ByteBufferReader(byteBuffer));
    }

    /**
     * Returns -1 when the first two bytes fail the JPEG or byte-order-mark test, when no EXIF
     * segment is found, or when the data runs out.
     */
    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        Preconditions.checkNotNull(is);
        StreamReader reader = new StreamReader(is);
        Preconditions.checkNotNull(byteArrayPool);
        try {
            final int firstTwoBytes = reader.readUnsignedShort();
            // JPEG marker, or Motorola (MM) / Intel (II) byte order.
            if (!((firstTwoBytes & 0xFFD8) == 0xFFD8 || firstTwoBytes == 0x4D4D
                    || firstTwoBytes == 0x4949)) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    StringDecoder.decode("");
                }
                return -1;
            }

            final int exifSegmentLength = findExifSegment(reader);
            if (exifSegmentLength == -1) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    StringDecoder.decode("");
                }
                return -1;
            }

            // The array is borrowed from the pool and handed back in the finally block even when
            // parsing throws; parsing stays within exifSegmentLength rather than the array length.
            byte[] exifSegmentBytes = byteArrayPool.get(exifSegmentLength, byte[].class);
            try {
                return parseExifOrientation(reader, exifSegmentBytes, exifSegmentLength);
            } finally {
                byteArrayPool.put(exifSegmentBytes);
            }
        } catch (ExifReader.EndOfDataException e) {
            return -1;
        }
    }

    /**
     * Seeks forward to the start of the EXIF segment.
     *
     * @return The length of the exif segment or -1 if no segment is found.
     */
    public final int findExifSegment(ExifReader reader) throws IOException {
        // 2-byte tag and 2 byte length data

        while (true) {
            // Each segment starts with a 0xFF marker byte, an ID byte and a 2-byte length; any
            // other byte at a segment start ends the search with -1.
            short segmentIdAndLength = reader.readByte();
            if (segmentIdAndLength != 0xFF) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    StringDecoder.decode("");
                }
                return -1;
            }

            // We've arrived at the image data, if we haven't found
            // the exif by this point it won't appear later.
            short segmentId = reader.readByte();
            if (segmentId == 0xDA) {
                return -1;
            }
            if (segmentId == 0xD9) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    StringDecoder.decode("");
                }
                return -1;
            }

            // The length field counts its own two bytes, so a field of 0x0010 leaves 14 payload
            // bytes. For the APP1 segment 0xE1 the reader is left at the start of the payload.
            final int segmentLength = reader.readUnsignedShort() - 2;
            if (segmentId == 0xE1) {
                return segmentLength;
            }
            // Any other segment is skipped whole; a short skip means the data ended.
            long skipped = reader.skip(segmentLength);
            if (skipped != segmentLength) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    CommonUtils.requireStrings("", "", "");
                }
                return -1;
            }
        }
    }

    public final int parseExifOrientation(ExifReader reader, byte[] exifSegmentBytes, int segmentLength)
            throws IOException {
        // The whole segment is read first, and a short read yields -1.
        int read = reader.read(exifSegmentBytes, segmentLength);
        if (read != segmentLength) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            return -1;
        }
        final int headerLength = EXIF_MARKER.length();
        // The segment has to start with the EXIF header bytes.
        boolean hasJpegMpf = exifSegmentBytes != null && segmentLength > EXIF_HEADER_BYTES.length;
        // Parsing continues only when the segment is longer than EXIF_HEADER_BYTES and begins with
        // exactly those bytes.
        if (hasJpegMpf) {
            for (int i = 0; i < EXIF_HEADER_BYTES.length; i++) {
                if (exifSegmentBytes[i] != EXIF_HEADER_BYTES[i]) {
                    hasJpegMpf = false;
                    break;
                }
            }
        }
        if (hasJpegMpf) {
            // The limit is set to segmentLength, so leftover bytes in the larger pooled array are
            // never read.
            final ExifBuffer buffer = new ExifBuffer(exifSegmentBytes, segmentLength);

            // The TIFF header begins at headerLength, the length of EXIF_MARKER. It is read before
            // the order is set, which works because each mark is one byte repeated; an unknown
            // mark falls back to big-endian.
            final short byteOrderIdentifier = buffer.readShort(headerLength);
            final ByteOrder byteOrder;
            if (byteOrderIdentifier == 0x4D4D) { // MM
                byteOrder = ByteOrder.BIG_ENDIAN;
            } else if (byteOrderIdentifier == 0x4949) { // II
                byteOrder = ByteOrder.LITTLE_ENDIAN;
            } else {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    StringDecoder.decode("");
                }
                byteOrder = ByteOrder.BIG_ENDIAN;
            }
            // The first IFD offset stored in the header counts from the header start, so
            // headerLength is added to turn it into a segment index.
            buffer.buffer.order(byteOrder);
            // Offset of the first IFD.
            final int firstIfdOffset = buffer.readInt(headerLength + 4) + headerLength;
            // Entries are 12 bytes long and the table starts 2 bytes after the entry count. With
            // the IFD at 14, entry 3 starts at 14 + 2 + 3 * 12 = 52.
            final short tagIndex = 274; // orientation.
            final int tagType = 12;
            final int formatCode = 2;
            final int tagOffset = 8;
            // There are 12 bytes in an IFD entry.
            short tagCount = buffer.readShort(firstIfdOffset);
            // loop through IFD entries.
            for (int ifdEntry = 0; ifdEntry < tagCount; ifdEntry++) {
                // The offset of the current ifd tagIndex.
                final int tagOffsetBase = firstIfdOffset + formatCode + ifdEntry * tagType;
                final int tagNumber = buffer.readShort(tagOffsetBase);
                // Skip entries other than the orientation tag.
                if (tagNumber != tagIndex) {
                    continue;
                }

                // Codes outside 1 to 12 are skipped before indexing BYTES_PER_FORMAT.
                final int dataFormat = buffer.readShort(tagOffsetBase + formatCode);
                // if format code is out of code length, then log warning message.
                if (dataFormat < 1 || dataFormat > 12) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        StringDecoder.decode("");
                    }
                    continue;
                }

                // Get the number of components.
                final int componentCount = buffer.readInt(tagOffsetBase + 4);
                if (componentCount < 0) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        StringDecoder.decode("");
                    }
                    continue;
                }

                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // Format 3 with one component gives 1 * 2 = 2 bytes. Entries over 4 bytes are
                // skipped. A product that overflows to a negative value passes this test and is
                // caught by the byteCount < 0 check below.
                final int byteCount = componentCount * BYTES_PER_FORMAT[dataFormat];
                if (byteCount > 4) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        StringDecoder.decode("");
                    }
                    continue;
                }
                final int tagValueOffset = tagOffsetBase + tagOffset;

                // remaining stays equal to segmentLength because absolute gets never move the
                // position.
                if (tagValueOffset < 0 || tagValueOffset > buffer.buffer.remaining()) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    continue;
                }

                if (byteCount < 0 || tagValueOffset + byteCount > buffer.buffer.remaining()) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        StringDecoder.decode("");
                    }
                    continue;
                }

                // The value sits at offset 8 of the entry; readShort returns -1 if fewer than two
                // bytes remain.
                return buffer.readShort(tagValueOffset);
            }
        } else {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                StringDecoder.decode("");
            }
        }

        // Reached when no entry qualified or the header did not match; a -1 count from a short
        // buffer makes the loop run zero times.
        return -1;
    }

    public static final class ExifBuffer {
        public final ByteBuffer buffer;

        public ExifBuffer(byte[] data, int dataLength) {
            // Constrain the ByteBuffer to the real length of the segment.
            buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(dataLength);
        }

        public short readShort(int offset) {
            // With the position at 0, remaining is the limit, so offset 10 in a 12-byte segment
            // allows a short but not an int.
            return buffer.remaining() - offset >= 2 ? buffer.getShort(offset) : -1;
        }

        public int readInt(int offset) {
            return buffer.remaining() - offset >= 4 ? buffer.getInt(offset) : -1;
        }
    }
}
