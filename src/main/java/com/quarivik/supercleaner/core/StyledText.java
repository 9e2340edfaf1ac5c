package com.quarivik.supercleaner.core;

public class StyledText extends BaseNode {
    public float textSize;
    public float spacing;
    public float lineHeight;
    public float letterSpacing;
    public float baselineShift;
    public boolean bold;
    public float strokeWidth;
    public boolean italic;
    public float offsetX;
    public float offsetY;
    public float scale;
    public Node parent;
    public float rotation;
    public final NodeList<Node> children = new NodeList<>();

    public StyledText(String name) {
        super(name);
    }
}
