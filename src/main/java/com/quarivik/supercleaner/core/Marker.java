package com.quarivik.supercleaner.core;

public class Marker {
}
