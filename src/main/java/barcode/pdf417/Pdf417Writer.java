/*
 * Renders text as a PDF417 barcode in a BitMatrix. encode rejects any other format, copies the
 * hints into a Pdf417Encoder plus a margin width and an error-correction level, and passes them to
 * bitMatrixFromEncoder. That method encodes the text and takes the symbol at its base 1, 4 scale.
 * It turns the symbol a quarter when its orientation differs from the requested box, picks the
 * largest integer scale that fits both sides, and re-reads the symbol at that scale. placeMatrix
 * then copies the rows into a BitMatrix surrounded by the margin, with the first row at the
 * bottom.
 */
package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;

import java.nio.charset.Charset;
import java.util.Map;

import encoder.Pdf417Encoder;
import matrix.BitMatrix;

/**
 * This object renders a PDF417 code as a bit matrix of 0s and 1s.
 */
public final class Pdf417Writer implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType,?> hints) {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    Pdf417Encoder encoder = new Pdf417Encoder();
    // These defaults apply when hints is null or lacks the key: level 2, and a margin of 30 cells
    // on each side.
    int errorCorrectionLevel = 2;
    int quietZone = 30;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Boolean.valueOf yields true only for the text "true" in any letter case, so any other
        // value sets compact to false.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        // The hint's text must match a Compaction constant name exactly, or valueOf throws
        // IllegalArgumentException.
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // A dimensions hint always ends in an exception.
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        throw null;
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // Text that is not an integer makes parseInt throw NumberFormatException, and the level
        // below behaves the same way.
        quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setCharset(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return bitMatrixFromEncoder(encoder, contents, errorCorrectionLevel, width, height, quietZone);
  }

  /**
   * Takes encoder, accounts for width/height, and retrieves bit matrix
   */
  private static BitMatrix bitMatrixFromEncoder(Pdf417Encoder encoder, String contents, int errorCorrectionLevel,
                                                int width, int height, int margin)
  {
    encoder.encodeText(contents, errorCorrectionLevel);

    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // Rotates when exactly one of two holds: the box is taller than wide, or the symbol has fewer
    // columns than rows. Example: a 200 by 100 box and a 50-row, 120-column symbol give false XOR
    // false, so there is no turn. A square box never counts as tall.
    if (height > width ^ originalScale[0].length < originalScale.length) {
      originalScale = rotate90(originalScale);
      rotated = true;
    }

    // The scale fits both sides of the symbol, rotated or not. Example: width 400 over 120 columns
    // gives 3 and height 100 over 50 rows gives 2, so scale is 2. A result of 0 or 1 keeps the
    // base matrix, so a box smaller than the symbol yields an oversize result.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale;
    if (scaleX < scaleY) {
      scale = scaleX;
    } else {
      scale = scaleY;
    }

    if (scale > 1) {
      // The second factor stays four times the first, as in the base 1, 4 call. The fresh matrix
      // is unrotated, so it is turned again to match.
      byte[][] scaledMatrix =
          encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotate90(scaledMatrix);
      }
      return placeMatrix(scaledMatrix, margin);
    }
    return placeMatrix(originalScale, margin);
  }

  /**
   * Takes matrix and adds white around edges
   */
  private static BitMatrix placeMatrix(byte[][] scaledMatrix, int margin) {
    BitMatrix matrix = new BitMatrix(scaledMatrix[0].length + 2 * margin, scaledMatrix.length + 2 * margin);
    matrix.clear();
    byte[] in;
    // Row i is written at y = height - margin - 1 - i, which flips the array vertically. Example:
    // 3 rows with margin 2 give height 7, so row 0 lands at y 4 and row 2 at y 2.
    for (int i = 0, y = matrix.getHeight() - margin - 1; i < scaledMatrix.length; i++, y--) {
      in = scaledMatrix[i];
      // The width of row 0 is used for every row, so all rows must be the same length.
      for (int j = 0; j < scaledMatrix[0].length; j++) {
        if (in[j] == 1) {
          matrix.set(j + margin, y);
        }
      }
    }
    return matrix;
  }

  /**
   * Rotates the array by 90 degrees
   */
  private static byte[][] rotate90(byte[][] bitarray) {
    byte temp[][] = new byte[bitarray[0].length][bitarray.length];
    byte[] in;
    for (int i = 0; i < bitarray.length; i++) {
      in = bitarray[i];
      int invert = bitarray.length - i - 1;
      for (int j = 0; j < bitarray[0].length; j++) {
        // Cell (i, j) moves to row j, column rows-1-i, a quarter turn clockwise. Example: in a 2
        // by 3 input, (0, 0) goes to (0, 1) of the 3 by 2 result.
        temp[j][invert] = in[j];
      }
    }
    return temp;
  }
}
