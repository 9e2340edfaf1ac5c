package com.quarivik.supercleaner.core;

public class ResourceHolder {

    public ResourceHolder (ResourceOptions options, ResourceConfig config) {
        // The created wrapper is not kept.
        new ResourceWrapper(config.size);
    }
}
