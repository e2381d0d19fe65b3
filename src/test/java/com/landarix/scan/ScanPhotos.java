package com.landarix.scan;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.landarix.basiclib.manager.ImageFileUtil;

/** The photos the smart-scan tests hand to the scan screens. */
final class ScanPhotos {
    private ScanPhotos() {
    }

    /** The camera's photo: a grey sheet of 300 x 200 with a dark mark, lying at 50,40 in a 400 x 300 picture. */
    static String sheet() {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        for (int y = 40; y < 240; y++) {
            for (int x = 50; x < 350; x++) {
                photo.setPixel(x, y, x < 80 && y < 70 ? Color.BLACK : Color.rgb(180, 180, 180));
            }
        }
        return ImageFileUtil.saveBitmapWithGeneratedName(photo);
    }

    /** A photo of printed words on a white page. */
    static String words(int width, int height, String words) throws Exception {
        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString(words, 40, 125);
        g.dispose();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), UUID.randomUUID() + ".png");
        ImageIO.write(page, "png", photo);
        return photo.getPath();
    }
}
