// Stand-in for the host's image helper (jalralio.sutil.Imagen).
package jalralio.sutil;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Scales by one factor capped at 1, so images only shrink; a 400x200 image at tam 100 becomes
 * 100x50.
 */
public class Imagen {

    // Reads an image, scales it to fit in tam x tam pixels and returns it as PNG
    public static byte[] imageToArray(InputStream is, int tam) throws IOException {
        BufferedImage img = ImageIO.read(is);
        if (img == null) {
            throw new IOException("Imagen no válida");
        }
        double f = Math.min(1.0, Math.min((double) tam / img.getWidth(), (double) tam / img.getHeight()));
        int w = Math.max(1, (int) (img.getWidth() * f)), h = Math.max(1, (int) (img.getHeight() * f));
        BufferedImage esc = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = esc.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(esc, "png", bos);
        return bos.toByteArray();
    }
}
