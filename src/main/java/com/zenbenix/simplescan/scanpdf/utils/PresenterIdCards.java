/*
 * Finds the corner points of an ID card in a bitmap with BitMapScanner, then crops it on a
 * background AsyncTask. The crop result goes into one of the static page bitmaps, chosen by
 * styleCard, so every instance shares the same front and back slots. onCropBitMap creates the
 * image folder before the task starts.
 */
package com.zenbenix.simplescan.scanpdf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.zenbenix.simplescan.scanpdf.interfaces.IPresenterIdCards;
import com.zenbenix.simplescan.scanpdf.interfaces.IViewScanner;
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager;

import java.io.File;
import java.util.Map;

public class PresenterIdCards implements IPresenterIdCards {
    /**
     * Resolved once, when the class loads; FILE_NAME is joined to it with no separator added.
     */
    public static String FOLDER_PATH = new SpManager().getDefaultStorageImageFolder();
    public static String FILE_NAME = FOLDER_PATH + "sign.png";
    /**
     * Static and shared by every instance, so each successful crop replaces the earlier bitmap in
     * its slot.
     */
    public static Bitmap bitmapFontPage, bitmapBackPage,bitmapSelected;
    private IViewScanner iViewScanner;
    private Context context;
    private BitMapScanner scanner;
    private Bitmap bitmap;
    /**
     * Zero sends the crop to bitmapFontPage; any other value sends it to bitmapBackPage.
     */
    int styleCard = 0;

    public PresenterIdCards(IViewScanner iViewScanner, Context context, int styleCard) {
        this.iViewScanner = iViewScanner;
        this.context = context;
        this.styleCard = styleCard;
        scanner = new BitMapScanner();
    }

    @Override
    public Map<Integer, PointF> getEdgePoint(Bitmap bitmap, PolygonView polygonView) {
        // Contour points are put in order first; if they don't form a valid shape, the scanner's
        // outline points are used instead.
        Map<Integer, PointF> pointFMap = polygonView.getOrderedPoints(scanner.getContourEdgePoints(bitmap));
        if (!polygonView.isValidShape(pointFMap)) {
            pointFMap = scanner.getOutlinePoints(bitmap);
            Log.e("valid", "no");
        }
        return pointFMap;
    }

    @Override
    public void onCropBitMap(Map<Integer, PointF> pointFMap, Bitmap bitmap, ImageView imageView) {
        File file = new File(FOLDER_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Returns at once; the page bitmap is set later, in onPostExecute.
        new handleImage(pointFMap, bitmap, imageView).execute();
    }

    @Override
    public void onResult(Bitmap bitmap) {
        iViewScanner.onResult(bitmap);
    }

    @Override
    public Bitmap onResult(Uri uri) {

        return null;
    }




    private class handleImage extends AsyncTask<Void, Void, Bitmap> {
        Map<Integer, PointF> points;
        Bitmap selectedImageBitmap;
        ImageView imageView;

        public handleImage(Map<Integer, PointF> points, Bitmap bitmap, ImageView imageView) {
            this.points = points;
            this.selectedImageBitmap = bitmap;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {

            // Runs on a worker thread, so the scanner must not touch views from here.
            return scanner.getCroppedImage(points, selectedImageBitmap, imageView);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null crop keeps the page bitmap that was there before.
            if (bitmap != null) {
                if (styleCard == 0) {
                    bitmapFontPage = bitmap;
                } else {
                    bitmapBackPage = bitmap;
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
