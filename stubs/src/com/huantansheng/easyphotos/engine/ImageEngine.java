// Stand-in for EasyPhotos' image loader interface (com.huantansheng.easyphotos.engine.ImageEngine).
// The real album screen draws its thumbnails through it; the system picker used by this stand-in
// draws its own, so no member of it is called.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
