// Stand-in for com.xw.privatelib's Glide4Engine (not served): the engine handed to the picker.
package com.xw.privatelib.utils;

import com.sobey.matisse.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {
}
