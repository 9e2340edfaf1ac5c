/*
 * Keeps vertex data in one client-side byte buffer with a float view over the same memory, and
 * passes it to a TaskConfig one attribute at a time. setVertices copies floats in and sets the
 * float view's limit to the count. bind sizes the byte view from that limit and enables each
 * attribute, pointing it at its offset through the float view for float attributes and the byte
 * view otherwise. unbind disables the same attributes, and dispose releases nothing.
 */
package com.quarivik.supercleaner.core;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class VertexBufferData implements VertexSource {
    public final AttributeLayout attributes;
    public final FloatBuffer floatBuffer;
    public final ByteBuffer byteBuffer;
    public VertexBufferData(int capacity, AttributeLayout attributes) {
        this.attributes = attributes;
        // capacity counts vertices and vertexSize is in bytes, so 100 vertices of 20 bytes give a
        // 2000-byte buffer.
        byteBuffer = BufferUtils.newByteBuffer(attributes.vertexSize * capacity);
        // The float view shares the byte buffer's memory. Flipping both views right after creation
        // sets their limits to 0, so they report no data until setVertices runs.
        floatBuffer = byteBuffer.asFloatBuffer();
        ((Buffer) floatBuffer).flip();
        ((Buffer) byteBuffer).flip();
    }

    @Override
    public AttributeLayout getAttributes() {
        return attributes;
    }

    @Override
    public void setVertices(float[] vertices, int offset, int count) {
        // count and offset are in floats. The copy goes through the byte buffer, so the float
        // view's position and limit are reset by hand; 3 vertices of 5 floats give count 15 and
        // limit 15.
        BufferUtils.copy(vertices, byteBuffer, count, offset);
        ((Buffer) floatBuffer).position(0);
        ((Buffer) floatBuffer).limit(count);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void bind(TaskConfig taskConfiguration, int[] locations) {
        // The byte view's limit comes from the float count, so 15 floats give 60 bytes and byte
        // attributes see the same data. bind must follow setVertices for these limits to match the
        // current data.
        final int numAttributes = attributes.items.length;
        ((Buffer) byteBuffer).limit(floatBuffer.limit() * 4);
        // With null locations, each location is looked up by alias. Otherwise locations[i] must
        // match attributes.items[i] and have at least numAttributes entries.
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                AttributeSpec attribute = attributes.items[i];
                int location = taskConfiguration.getAttributeLocation(attribute.alias);

                // A negative location is skipped without enabling anything.
                if (location < 0) continue;

                taskConfiguration.enableAttribute(location);

                // 5126 is GL_FLOAT
                if (attribute.type == 5126) {
                    ((Buffer) floatBuffer).position(attribute.offset / 4);

                    // The view is positioned before each call to mark where this attribute starts.
                    // Offsets are in bytes, so offset 8 becomes float index 2, and vertexSize is
                    // the stride.
                    taskConfiguration.setVertexAttribPointer(location, attribute.numComponents, attribute.type, attribute.normalized,
                                                                attributes.vertexSize, floatBuffer);
                } else
                    {
                    ((Buffer) byteBuffer).position(attribute.offset);

                    // Other attribute types use the byte view at the raw byte offset.
                    taskConfiguration.setVertexAttribPointer(location, attribute.numComponents, attribute.type, attribute.normalized,
                                                                attributes.vertexSize, byteBuffer);
                }
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                AttributeSpec attribute = attributes.items[i];
                int location = locations[i];
                if (location < 0) continue;
                taskConfiguration.enableAttribute(location);

                if (attribute.type == 5126) {
                    ((Buffer) floatBuffer).position(attribute.offset / 4);

                    taskConfiguration.setVertexAttribPointer(location, attribute.numComponents, attribute.type, attribute.normalized,
                                                                attributes.vertexSize, floatBuffer);
                } else
                    {
                    ((Buffer) byteBuffer).position(attribute.offset);

                    taskConfiguration.setVertexAttribPointer(location, attribute.numComponents, attribute.type, attribute.normalized,
                                                                attributes.vertexSize, byteBuffer);
                }
            }
        }
    }

    @Override
    public void unbind(TaskConfig taskConfiguration, int[] locations) {
        // Mirrors bind: by alias when locations is null, otherwise by each non-negative location,
        // so the same locations array used in bind should be passed here.
        final int numAttributes = attributes.items.length;
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                taskConfiguration.disableAttribute(attributes.items[i].alias);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                int location = locations[i];
                if (location < 0) continue;
                taskConfiguration.disableLocation(location);
            }
        }
    }
}
