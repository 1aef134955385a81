// Stand-in for the old JDK JPEG encoder interface (com.sun.image.codec.jpeg.JPEGImageEncoder).
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {

	/**
	 * Only this encode exists here, unlike the JDK interface, which also has Raster and parameter
	 * variants.
	 */
	void encode(BufferedImage image) throws IOException;
}
