/*
 * Encodes text as a QR code with ZXing, paints it into an ARGB bitmap, optionally stamps a logo in
 * the middle, and writes the result as a JPEG file. Success is reported as a boolean instead of an
 * exception. Encoding or file errors only print a stack trace and make the method return false.
 */
package com.jh.smdk.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具
 */
public class QRCodeUtil {

    /**
     * 生成二维码图片（中间放logo）并以JPEG保存到filePath
     *
     * @return 生成并保存成功返回true
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 高容错率，中间盖上logo也能识别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Keeps the white border around the code one module wide.
            hints.put(EncodeHintType.MARGIN, 1);
            // The loop below reads only the requested widthPix by heightPix area of this matrix.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Pixels are stored row by row, so pixel (x, y) sits at y * widthPix + x. Set
                    // modules become opaque black and all others opaque white.
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                // logo占二维码宽高的1/5，居中
                int logoW = widthPix / 5;
                int logoH = heightPix / 5;
                int left = (widthPix - logoW) / 2;
                int top = (heightPix - logoH) / 2;
                new Canvas(bitmap).drawBitmap(logoBm, null, new Rect(left, top, left + logoW, top + logoH), null);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            // Quality 100 is the highest JPEG setting. The flag returned by compress is what the
            // method reports.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return saved;
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
