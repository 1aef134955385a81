// Stand-in for the old JDK JPEG codec factory (com.sun.image.codec.jpeg.JPEGCodec): encodes through javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec {

	/**
	 * Only this factory exists here, unlike the JDK class, which also makes decoders and encoders
	 * that take parameters.
	 */
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return image -> ImageIO.write(image, "jpg", out);
	}
}
