package com.quarivik.supercleaner.core;

import java.util.ArrayList;

/** An A/B test: its name and the variants a user can be put in. */
public interface SourceDefinition {

    String getName();

    ArrayList<String> getSources();
}
