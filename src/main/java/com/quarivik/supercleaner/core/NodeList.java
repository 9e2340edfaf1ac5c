package com.quarivik.supercleaner.core;

import java.util.ArrayList;

/** The child nodes of a node. */
public final class NodeList<T extends Node> extends ArrayList<T> {
}
