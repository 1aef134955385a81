// Stand-in for the barcode library (BarCodeGenerator.Code39Barcode): Code 39 images, drawn from zxing core.
package BarCodeGenerator;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code39Writer;

public class Code39Barcode {

	private static final String CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ -.$/+%";

	private int barHeight = 50;
	private int borderWidthX = 10;

	public boolean stringIsValid(String text) {
		if (text == null || text.isEmpty())
			return false;
		for (int i = 0; i < text.length(); i++) {
			if (CHARACTERS.indexOf(text.charAt(i)) < 0)
				return false;
		}
		return true;
	}

	public void setBarHeight(int barHeight) {
		this.barHeight = barHeight;
	}

	public void setBorderWidthX(int borderWidthX) {
		this.borderWidthX = borderWidthX;
	}

	/** One pixel per module, the border as quiet zone on both sides. */
	public BufferedImage createBarcode(String text) throws WriterException {
		BitMatrix matrix = new Code39Writer().encode(text, BarcodeFormat.CODE_39, 0, barHeight,
				Map.of(EncodeHintType.MARGIN, borderWidthX));
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(Color.BLACK);
		for (int x = 0; x < matrix.getWidth(); x++) {
			if (matrix.get(x, 0))
				g.fillRect(x, 0, 1, image.getHeight());
		}
		g.dispose();
		return image;
	}
}
