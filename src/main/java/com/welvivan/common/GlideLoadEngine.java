package com.welvivan.common;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image engine. The picker stand-in shows the system's picker, which draws its own
 * thumbnails, so its engine type holds nothing for Glide to do.
 */
public class GlideLoadEngine implements ImageEngine {
}
