// Stand-in for com.sobey.matisse's ImageEngine (not served); the stand-in picker calls none of it.
package com.sobey.matisse.engine;

public interface ImageEngine {
}
