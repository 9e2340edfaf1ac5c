/*
 * Maps a type string to the drawable resource ID of its icon. The input is lowercased and its hash
 * code picks a switch case. A string comparison in that case then confirms the match. Input that
 * matches nothing gets the unknown-file icon.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.DrawableRes;

import com.oh.app.common.R;

public final class FileIconMapper {
    /**
     * The result is always a drawable resource ID and never fails for non-null input; the
     * unknown-file icon is the catch-all.
     */
    public static final @DrawableRes int getFileIconRes(String str) {
        Preconditions2.checkNotNull(str, StringDecoder.decode(""));
        // Lowercasing before hashing makes upper- and lower-case spellings of the same type land
        // in the same case and pass the same comparison.
        String lowerCase = str.toLowerCase();
        Preconditions2.checkNotNullValue(lowerCase, StringDecoder.decode(""));
        String str2 = lowerCase;
        // Each case label is a String.hashCode value, so the switch only narrows the candidates;
        // the equals check inside the case is what decides the icon.
        switch (str2.hashCode()) {
            // Two strings can share a hash code, so a hash hit whose text differs falls back to
            // the unknown icon rather than taking this case's icon.
            case -1034364087:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_number : R.drawable.svg_file_icon_unknow;
            case -814676271:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_keynote : R.drawable.svg_file_icon_unknow;
            // Case 0 compares against the literal "" instead of a decoded constant; when that
            // matches, the generic file icon is returned rather than the unknown one.
            case 0:
                return str2.equals("") ?
                        R.drawable.svg_file_icon_file : R.drawable.svg_file_icon_unknow;
            case 99:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_html : R.drawable.svg_file_icon_unknow;
            case 3593:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_html : R.drawable.svg_file_icon_unknow;
            // This case starts a long run of audio cases; sixteen hash cases in all return the
            // audio icon, each guarded by its own comparison.
            case 96323:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 96337:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 96790:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 98248:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 98336:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            // The HTML icon is shared by six hash cases, spread through the switch because the
            // cases are sorted by hash value, not grouped by icon.
            case 98723:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_html : R.drawable.svg_file_icon_unknow;
            case 98822:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_csv : R.drawable.svg_file_icon_unknow;
            case 99640:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_doc : R.drawable.svg_file_icon_unknow;
            case 103404:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_hlp : R.drawable.svg_file_icon_unknow;
            case 106447:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 106458:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 106475:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 108104:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 108163:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 108272:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 109967:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 110834:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_pdf : R.drawable.svg_file_icon_unknow;
            case 111220:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_ppt : R.drawable.svg_file_icon_unknow;
            case 113252:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_rtf : R.drawable.svg_file_icon_unknow;
            case 115312:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_txt : R.drawable.svg_file_icon_unknow;
            case 117484:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 117835:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 118783:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_xls : R.drawable.svg_file_icon_unknow;
            case 118807:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_html : R.drawable.svg_file_icon_unknow;
            case 120609:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_zip : R.drawable.svg_file_icon_unknow;
            // This is the second case that returns the doc icon; the other sits in the
            // smaller-hash range. Changing one does not change the other.
            case 3088960:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_doc : R.drawable.svg_file_icon_unknow;
            case 3120248:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_epub : R.drawable.svg_file_icon_unknow;
            case 3145576:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 3213227:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_html : R.drawable.svg_file_icon_unknow;
            case 3254818:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_html : R.drawable.svg_file_icon_unknow;
            case 3357033:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_mobi : R.drawable.svg_file_icon_unknow;
            // The ppt icon has two cases, this one and a smaller hash earlier; the xls icon
            // likewise appears twice.
            case 3447940:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_ppt : R.drawable.svg_file_icon_unknow;
            case 3642105:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_audio : R.drawable.svg_file_icon_unknow;
            case 3682393:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_xls : R.drawable.svg_file_icon_unknow;
            // The largest hash label is last, and the order of the labels has no effect on the
            // result because switch matching is exact.
            case 106426308:
                return str2.equals(StringDecoder.decode("")) ?
                        R.drawable.svg_file_icon_pages : R.drawable.svg_file_icon_unknow;
            // Any hash value not listed above returns the unknown icon directly, without any
            // string comparison.
            default:
                return R.drawable.svg_file_icon_unknow;
        }
    }
}
