/*
 * Turns a finger-drawn signature into a PNG file. The dialog builds its window and layout once in
 * onCreate and places a SignatureView inside the bound frame. That view keeps finished strokes in
 * its own bitmap and draws the stroke in progress on top of it. The confirm handler writes that
 * bitmap to a new file, closes the dialog and only then calls the listener.
 */
package com.pelvonor.app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Signature pad: the user draws with a finger. Clear wipes the pad, cancel closes it, confirm
 * saves the drawing as a PNG in the app's pictures folder, hands its path and bitmap to the
 * listener and closes.
 */
public class SignatureDialog extends Dialog {

    @BindView(R.id.signature_layout)
    FrameLayout signatureLayout;

    /**
     * The context serves both inflation and the file directory, and the window manager is used
     * only to read the display height.
     */
    private Context context;
    private WindowManager windowManager;
    private SignatureView signatureView;
    private ClickListenerInterface clickListener;

    /**
     * Setup is deferred to onCreate, so the bound frame and the pad exist only after the dialog is
     * first shown.
     */
    public SignatureDialog(Context context, WindowManager windowManager) {
        super(context, R.style.Dialog);
        this.context = context;
        this.windowManager = windowManager;
    }

    /**
     * Layout and binding run on first show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_signature_view, null);
        // -1 is MATCH_PARENT, so the content fills the dialog window.
        setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // x 0 and y set to the full display height place the window at the bottom edge. Width and
        // height of -1 then stretch it to full screen.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = -1;
        wl.height = -1;
        onWindowAttributesChanged(wl);
        // Binding has to follow inflation of this view, or signatureLayout would still be null
        // when the pad is added below.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        // The pad is created in code and sized to match its parent, so its onSizeChanged gets the
        // frame's size and builds a bitmap of that size.
        signatureView = new SignatureView(context);
        signatureLayout.addView(signatureView, new FrameLayout.LayoutParams(-1, -1));
    }

    @OnClick({R.id.clear_tv, R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_tv:
                signatureView.clear();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // This is the pad's own bitmap object, not a copy, so the file and the listener
                // both see exactly what is on screen.
                Bitmap bitmap = signatureView.getBitmap();
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The return value is ignored, and the folder may already exist.
                dir.mkdirs();
                // The millisecond timestamp gives each confirm its own file, so earlier signatures
                // are not overwritten.
                File file = new File(dir, "sign_" + System.currentTimeMillis() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "签名保存失败", Toast.LENGTH_SHORT).show();
                    // On a write failure the dialog stays open and the listener is not called, so
                    // the user can try again.
                    return;
                }
                // The dialog closes before the callback, so the listener runs with the dialog
                // already gone.
                dismiss();
                if (clickListener != null) {
                    clickListener.ClickListener(file.getAbsolutePath(), bitmap);
                }
                break;
        }
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void ClickListener(String path, Bitmap bitmap);
    }

    /**
     * The drawing surface: black strokes on white, kept in a bitmap of the view's size.
     */
    private static class SignatureView extends View {
        /**
         * Anti-aliasing plus round caps and joins keep the strokes smooth.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private Bitmap bitmap;
        private Canvas canvas;
        private float lastX;
        private float lastY;

        SignatureView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // The width is 4 dp converted to pixels. On a screen of density 2, for example, that
            // is 8 px.
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Every size change makes a new blank bitmap, so anything drawn before it is lost.
            bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888); // a window may lay the pad out empty first
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas viewCanvas) {
            // The committed strokes are drawn first and the live path over them, so a stroke shows
            // while the finger is still down.
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
            viewCanvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each touch starts a new path at the finger, so the previous stroke, already
                    // in the bitmap, is not redrawn.
                    path.reset();
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The curve uses the last point as its control point and ends halfway to the
                    // new point, which smooths the line. With last (10,10) and now (20,30), it
                    // curves to (15,20).
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    break;
                case MotionEvent.ACTION_UP:
                    // The final segment reaches the exact lift point, since moves end only at
                    // midpoints.
                    path.lineTo(x, y);
                    // The finished stroke goes into the bitmap.
                    canvas.drawPath(path, paint);
                    path.reset();
                    break;
            }
            // The last point is saved after the switch, so each move curves from the previous
            // event's position.
            lastX = x;
            lastY = y;
            invalidate();
            // Returning true on ACTION_DOWN is what makes Android deliver the later move and up
            // events to this view.
            return true;
        }

        void clear() {
            path.reset();
            // Painting white over the bitmap wipes the committed strokes, and resetting the path
            // drops any stroke in progress.
            canvas.drawColor(Color.WHITE);
            invalidate();
        }

        Bitmap getBitmap() {
            return bitmap;
        }
    }
}
