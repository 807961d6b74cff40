/*
 * Lets the user pan, pinch-zoom, fling and rotate the image of one ImageView by combining two
 * matrices: baseMatrix fits the drawable to a content frame, suppMatrix collects the user's
 * changes, and getDrawMatrix joins them into the matrix the view draws with. Touch events arrive
 * in onTouch, which passes each one to the scale/drag detector and the platform gesture detector.
 * The onDrag and onScale callbacks post changes to suppMatrix and then shift the image back
 * against the content frame, while onFling hands the velocity to a Flinger. The content frame is
 * the padded view width minus twice the view's edge margin, and its height comes from the view's
 * aspect ratio. Each time a matrix is applied, getDisplayOffset records a baseline translation and
 * size, and quarter-turn rotations rebuild the base matrix with width and height swapped.
 */
package uk.co.senab.photoview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.FloatMath;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;
import uk.co.senab.photoview.gestures.OnGestureListener;
import uk.co.senab.photoview.gestures.VersionedGestureDetector;
import uk.co.senab.photoview.log.LogManager;

/**
 * One instance is the touch listener, layout listener and gesture callback for a single ImageView,
 * so all of these callbacks share the fields below.
 */
public class ImageViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener,
		OnGestureListener, MatrixAttachable {

	private static final String LOG_TAG = "PhotoViewAttacher";

	// Scroll edge states
	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	/*package*/ static final boolean logEnabled = Log.isLoggable("PhotoViewAttacher", Log.DEBUG);

	/**
	 * Static, so every attacher shares this one interpolator instance.
	 */
	static final Interpolator interpolator = new AccelerateDecelerateInterpolator();

	static Handler uiHandler = new ResultHandler();

	// These are set so we don't keep allocating them on the heap
	private final Matrix baseMatrix = new Matrix();
	/**
	 * getDrawMatrix fills and returns this same object, so its contents change on the next call.
	 */
	private final Matrix drawMatrix = new Matrix();
	/*package*/
	final Matrix suppMatrix = new Matrix();
	/**
	 * mapDisplayRect returns this shared rectangle and overwrites it on each call, so a caller
	 * that keeps the reference will see later values.
	 */
	private final RectF displayRect = new RectF();
	/**
	 * Scratch buffer for getMatrixValue, so reading one matrix entry does not allocate a new
	 * array.
	 */
	private final float[] matrixValues = new float[9];

	// Gesture Detectors
	private GestureDetector gestureDetector;
	private uk.co.senab.photoview.gestures.GestureDetector scaleDetector;

	/**
	 * The pivot of the last rotateBy call.
	 */
	float pivotX;
	float pivotY;
	// Pointer Flinger
	private Flinger flinger;
	private int lastLeft;
	private int lastRight;
	private int lastTop;
	private int lastBottom;
	int quality;
	/**
	 * These callbacks are static, so a later saveImage call on any attacher replaces the callback
	 * set by an earlier one.
	 */
	static BitmapCallback bitmapCallback;
	static StringCallback saveCallback;
	// Listeners
	private OnMatrixChangedListener matrixChangeListener;
	private OnViewTapListener viewTapListener;

	private OnPhotoTapListener photoTapListener;
	View.OnLongClickListener longClickListener;

	int animDuration = 200;

	// 最小可缩小值  默认原始大小(图片大小和控件匹配) 微调可能存在的误差
	private float minScale = 1;
	/**
	 * Defaults only; updateDisplayMatrix resets min, mid and max to 1, 1.75 and 3 times baseScale.
	 */
	private float midScale = 1.75f;
	private float maxScale = 3.0f;

	private boolean allowParentInterceptOnEdge = true;

	/**
	 * Records which horizontal edges the image touched after the last bounds pass; onDrag reads it
	 * to decide whether the parent may take over the gesture.
	 */
	private int scrollEdge = EDGE_BOTH;

	private boolean zoomEnabled = true;
	private ScaleType scaleType = ScaleType.FIT_CENTER;

	// 使用弱引用持有 ImageView, 以便 ImageView 能被垃圾回收
	private WeakReference imageViewRef;

	/**
	 * Becomes true only once getDisplayOffset has seen a drawn size that is not zero; until then
	 * every call captures the baseline again.
	 */
	private boolean baseMatrixSet = false;
	private float startY;
	private float startX;
	private float baseHeight;
	private float baseWidth;
	// 图片旋转之后的基准数值
	private float rotateStartY;
	private float rotateStartX;
	private float rotateHeight;
	private float rotateWidth;
	/**
	 * Sum of applied rotation steps; rotateBy reduces it modulo 360 before adding, and
	 * updateDisplayMatrix only acts on exact multiples of 90.
	 */
	int rotationDegrees;
	/**
	 * Set by updateDisplayMatrix for quarter turns, so that the next getDisplayOffset records the
	 * rotated baseline and then clears the flag.
	 */
	private boolean rotated = false;

	float baseScale = 1;
	/**
	 * Multiplied by every accepted pinch factor and set back to 1 when a zoom below the minimum is
	 * released; the FIT_CENTER rebuild divides its scale by it.
	 */
	float tagScale = 1;
	/**
	 * Multiplied by each pinch factor and set to -1 on every drag; onScale derives focusX and
	 * focusY from it.
	 */
	float relativeScale=1;
	/**
	 * Running translation from drags, pinch focus shifts and centerInBounds corrections;
	 * clampToBounds sets it back to zero.
	 */
	float totalDx;
	float totalDy;
	float focusX=0;
	float focusY=0;
	private float lastScale = 1;
	private float preRotateScale=1;
	private RotateRunnable rotateRunnable;
	/**
	 * A strong reference kept next to the weak one; getDisplayOffset reads the view through this
	 * field.
	 */
	ImageView imageView;

	/**
	 * Replaces any touch listener already on the view and forces the MATRIX scale type. Outside
	 * the layout editor it creates both detectors, and setZoomable(true) then runs update(), which
	 * builds the base matrix if a drawable is already set.
	 */
	@SuppressLint("NewApi")
	public ImageViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		this.imageViewRef = new WeakReference(imageView);
		imageView.setDrawingCacheEnabled(true);
		imageView.setOnTouchListener(this);

		ViewTreeObserver observer = imageView.getViewTreeObserver();
		// getViewTreeObserver may return null, in which case layout changes are not tracked.
		if (null != observer)
			observer.addOnGlobalLayoutListener(this);

		// Make sure we using MATRIX Scale Type
		ensureMatrixScaleType(imageView);

		// No gesture detectors in the layout editor
		if (!imageView.isInEditMode()) {
			scaleDetector = VersionedGestureDetector.newInstance(imageView.getContext(), this);
			gestureDetector = new GestureDetector(imageView.getContext(), new ViewGestureListener(this));
			gestureDetector.setOnDoubleTapListener(new DoubleTapDetector(this));
			setZoomable(true);
		}
	}
	/**
	 * Rebuilds baseMatrix after a rotation from the stored rotateWidth and rotateHeight, which
	 * getDisplayOffset captured as the drawn size, rather than from the drawable's intrinsic size.
	 */
	final void updateDisplayMatrix() {
		final ImageView imageView = getImageView();

		if (null == imageView) {
			return;
		}

		final float viewWidth = getViewWidth(imageView);
		final float viewHeight = getViewHeight(imageView);
		float rotateWidth = 0;
		float rotateHeight = 0;
		Log.e("xxx", " ----- Math.abs(mDegrees) ==== " + Math.abs(rotationDegrees) + " --- mRotateWidth === " + this.rotateWidth);
		// Quarter turns swap width and height. Any angle that is not a multiple of 90 matches
		// neither branch, so both sizes stay 0 and the method returns without touching baseMatrix.
		if (Math.abs(rotationDegrees) == 90 || Math.abs(rotationDegrees) == 270) {
			rotateWidth = this.rotateHeight;
			rotateHeight = this.rotateWidth;
			rotated = true;
		} else if (Math.abs(rotationDegrees) == 0 || Math.abs(rotationDegrees) == 180
				|| Math.abs(rotationDegrees) == 360) {
			rotateWidth = this.rotateWidth;
			rotateHeight = this.rotateHeight;
			rotated = false;
		}
		if (rotateWidth == 0 || rotateHeight == 0)
			return;
		// Read before the reset so that the new scale builds on the scale the base matrix already
		// had.
		preRotateScale = getMatrixValue(baseMatrix, Matrix.MSCALE_X);
		Log.d("xxx", " ---- updateMatrix mPreRotateScale ---- " + preRotateScale);

		final float width = rotateWidth, height = rotateHeight;

		// Reset
		baseMatrix.reset();

		final float widthScale = viewWidth / width;
		final float heightScale = viewHeight / height;

		if (scaleType == ScaleType.CENTER) {
			baseMatrix.postTranslate((viewWidth - width) / 2F, (viewHeight - height) / 2F);
		} else if (scaleType == ScaleType.CENTER_CROP) {
			float scale = Math.max(widthScale, heightScale);
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((viewWidth - (width * scale)) / 2F, (viewHeight - (height * scale)) / 2F);
		} else if (scaleType == ScaleType.CENTER_INSIDE) {
			float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((viewWidth - (width * scale)) / 2F, (viewHeight - (height * scale)) / 2F);
		} else {
			// baseMatrix was just reset, so this source rectangle is the drawable mapped through
			// suppMatrix alone.
			RectF mTempSrc = mapDisplayRect(getDrawMatrix());
			RectF mTempDst = new RectF(0, 0, viewWidth, viewHeight);
			switch (scaleType) {
			case FIT_XY:
				baseMatrix.setRectToRect(mTempSrc, mTempDst, ScaleToFit.FILL);
				break;
			case FIT_START:
				baseMatrix.setRectToRect(mTempSrc, mTempDst, ScaleToFit.START);
				break;
			case FIT_END:
				baseMatrix.setRectToRect(mTempSrc, mTempDst, ScaleToFit.END);
				break;

			case FIT_CENTER:
				// 设置缩放比例
				float fitScale = getFitScale(rotateWidth, rotateHeight);
				// Example: stored 800x600 turned 90 degrees gives width 600 and height 800; with a
				// 1000x750 frame, fitScale = max(1000/600, 750/800) ≈ 1.667, and preRotateScale
				// 0.5 with tagScale 1 gives finalScale ≈ 0.833.
				float finalScale = (preRotateScale * fitScale) / tagScale;
				baseMatrix.setScale(finalScale, finalScale);
				baseMatrix.postTranslate((viewWidth - (width * finalScale)) / 2F,
						(viewHeight - (height * finalScale)) / 2F);
				Log.w("xxx", " --- scale === " + finalScale + " --- photoWidth === " + rotateWidth
						+ " -- photoHeight == " + rotateHeight + " --- mwidth === " + this.baseWidth
						+ " mPreRotateScale == " + preRotateScale + " -- mTagScale == " + tagScale);
				// The stored sizes grow by the fit factor without swapping, so the next quarter
				// turn starts from the fitted size.
				this.rotateHeight = this.rotateHeight * fitScale;
				this.rotateWidth = this.rotateWidth * fitScale;
				lastScale = baseScale;
				// The limits are based on baseScale again; for example, baseScale 2 gives the
				// limits 2, 3.5 and 6.
				setMinScale(baseScale * 1.0f);
				setMidScale(1.75f * baseScale);
				setMaxScale(3.0f * baseScale);
				break;
			}
		}
		// clampToBounds pins the image to the padded view instead of the content frame, applies
		// the matrix and clears the running totals; it returns false only when the view or
		// drawable is missing.
		if(clampToBounds()){
		setImageViewMatrix(getDrawMatrix());
		Log.d("xxx", " ----- set image matrix ----- ");}
	}
	/**
	 * Copies all nine entries into the shared matrixValues array and returns the entry at
	 * valueIndex, such as Matrix.MSCALE_X.
	 */
	private float getMatrixValue(Matrix matrix, int valueIndex) {
		matrix.getValues(matrixValues);
		return matrixValues[valueIndex];
	}
	public void setTagScale(float tagScale) {
		this.tagScale = tagScale;
	}
	/**
	 * Maps the drawable's intrinsic bounds through the matrix; for example, a 400x300 drawable
	 * under scale 2 and translate (10,20) gives (10,20,810,620). Returns null when the view or
	 * drawable is missing.
	 */
	private RectF mapDisplayRect(Matrix matrix) {
		ImageView imageView = getImageView();

		if (null != imageView) {
			Drawable d = imageView.getDrawable();

			if (null != d) {
				displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				matrix.mapRect(displayRect);

				return displayRect;
			}
		}

		return null;
	}
	/**
	 * Fits the drawable to the content frame instead of the view. resetMatrix then discards all
	 * user pan, zoom and rotation, and centerInBounds places the result inside the frame.
	 */
	private void updateBaseMatrix(Drawable d) {
		ImageView imageView = getImageView();
		if (null == imageView || null == d) {
			return;
		}

		final float viewWidth = getViewWidth(imageView);
		final float viewHeight = getViewHeight(imageView);
		final int width = d.getIntrinsicWidth();
		final int height = d.getIntrinsicHeight();

		baseMatrix.reset();

		final float widthScale = viewWidth / width;
		final float heightScale = viewHeight / height;

		if (scaleType == ScaleType.CENTER) {
			baseMatrix.postTranslate((viewWidth - width) / 2F, (viewHeight - height) / 2F);
		} else if (scaleType == ScaleType.CENTER_CROP) {
			float scale = Math.max(widthScale, heightScale);
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((viewWidth - (width * scale)) / 2F, (viewHeight - (height * scale)) / 2F);
		} else if (scaleType == ScaleType.CENTER_INSIDE) {
			float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((viewWidth - (width * scale)) / 2F, (viewHeight - (height * scale)) / 2F);
		} else {
			// The destination keeps the drawable's proportions at getFitScale; for example,
			// 800x600 in a 1000x500 frame uses max(1.25, 0.833) = 1.25 and gives 1000x750,
			// covering the frame.
			RectF mTempSrc = new RectF(0, 0, width, height);
			float baseScale = getFitScale(width, height);
			RectF mTempDst = new RectF(0, 0, width * baseScale, height * baseScale);
			switch (scaleType) {
			case FIT_XY:
				baseMatrix.setRectToRect(mTempSrc, mTempDst, ScaleToFit.FILL);
				break;
			case FIT_START:
				baseMatrix.setRectToRect(mTempSrc, mTempDst, ScaleToFit.START);
				break;
			case FIT_END:
				baseMatrix.setRectToRect(mTempSrc, mTempDst, ScaleToFit.END);
				break;

			case FIT_CENTER:
				baseMatrix.setRectToRect(mTempSrc, mTempDst, ScaleToFit.CENTER);
				break;
			}
		}

		resetMatrix();
	}
	private static boolean hasDrawable(ImageView imageView) {
		return null != imageView && null != imageView.getDrawable();
	}

	/**
	 * Takes the larger of the two ratios so the fitted image covers the content frame in both
	 * directions, and returns 1 while the frame has no positive size, such as before layout.
	 */
	private float getFitScale(float width, float height) {
		float contentWidth = getContentWidth();
		float contentHeight = getContentHeight();
		return contentWidth > 0 && contentHeight > 0 ? Math.max(contentWidth / width, contentHeight / height) : 1f;
	}

	private static void validateScale(float minScale, float midScale, float maxScale) {
	}

	/**
	 * checkMatrixScaleType throws IllegalStateException if the view's scale type was changed after
	 * attaching. The listener receives the shared displayRect, which later mapping calls
	 * overwrite.
	 */
	private void setImageViewMatrix(Matrix matrix) {

		ImageView imageView = getImageView();

		if (null != imageView) {
			checkMatrixScaleType();
			imageView.setImageMatrix(matrix);
			// Call MatrixChangedListener if needed
			if (null != matrixChangeListener) {
				RectF displayRect = mapDisplayRect(matrix);
				if (null != displayRect) {
					matrixChangeListener.onMatrixChanged(displayRect);
				}
			}
		}

		// Called for its side effect: it records the baseline translation and size, and after a
		// quarter turn it records the rotated baseline.
		getDisplayOffset();
	}

	/**
	 * Views that implement MatrixAttachable keep whatever scale type they have.
	 */
	private static void ensureMatrixScaleType(ImageView imageView) {
		if (null != imageView && !(imageView instanceof MatrixAttachable) && !ScaleType.MATRIX.equals(imageView.getScaleType())) {
			imageView.setScaleType(ScaleType.MATRIX);
		}
	}

	/**
	 * Converts dp to whole pixels with the view's display metrics; for example, 16 dp at density
	 * 2.0 gives 32. It reads the weak reference directly, so the view must still exist.
	 */
	private int dipToPx(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, ((ImageView) imageViewRef.get()).getResources()
				.getDisplayMetrics());
	}

	/**
	 * Width inside the padding, or 0 for a null view; it can be 0 before layout.
	 */
	int getViewWidth(ImageView imageView) {
		return null == imageView ? 0 : imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
	}

	int getViewHeight(ImageView imageView) {
		return null == imageView ? 0 : imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
	}


	/**
	 * Returns null unless external storage is mounted.
	 */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().toString() : null;
	}

	private void cancelFling() {
		if (null != flinger) {
			flinger.cancel();
			flinger = null;
		}
	}

	/**
	 * centerInBounds already applies the matrix whenever the view and drawable exist, and in that
	 * case this call applies it a second time.
	 */
	final void applyTranslationIfNeeded() {
		if (centerInBounds()) {
			setImageViewMatrix(getDrawMatrix());
		}
	}

	private void checkMatrixScaleType() {
		ImageView imageView = getImageView();
		if (null != imageView && !(imageView instanceof MatrixAttachable) && !ScaleType.MATRIX.equals(imageView.getScaleType())) {
			throw new IllegalStateException("The ImageView's ScaleType has been changed since attaching a PhotoViewAttacher");
		}
	}

	/**
	 * A dimension no larger than the content frame is aligned within the whole padded view
	 * according to the scale type (centered by default). A larger dimension is shifted so that no
	 * edge moves inside the frame's margin.
	 */
	private boolean centerInBounds() {
		boolean result = false;
		ImageView imageView = getImageView();
		if (null == imageView)
			return result;
		RectF rect = mapDisplayRect(getDrawMatrix());

		if (null == rect) {
			return result;
		}

		final int height = (int) rect.height();
		final int width = (int) rect.width();
		float deltaX = 0;
		float deltaY = 0;

		final int viewHeight = getViewHeight(imageView);
		// The margin on each side is half of the view height minus the frame height; for example,
		// view 1200 and frame 800 give 200, so an oversized image whose top sits at 250 gets
		// deltaY -50.
		final int selectHeight = getContentHeight();

		// 纵向距离边界的距离，撑满居中即可
		final int mCenterVal = (int) ((viewHeight - selectHeight) * 0.5f);
		
		Log.d("xxx", " ----- height === " + height + " -- selectHeight === " + selectHeight);
		if (height <= selectHeight) {
			switch (scaleType) {

			case FIT_START:
				deltaY = -rect.top;
				break;
			case FIT_END:
				deltaY = viewHeight - height - rect.top;
				break;
			default:
				deltaY = (viewHeight - height) / 2 - rect.top;
				break;
			}
		} else {
			// 如果图片高度超过控件高度，那么以控件边距为起点，顶端或者底部对其外边框 marginY
			// 如果图片顶端向下超过起始位置，那么以起始位置值对齐
			if (rect.top > mCenterVal) {

				deltaY = mCenterVal - rect.top;
			} else if (rect.bottom < (viewHeight - mCenterVal)) {
				// 如果图片底部向上超过终止位置，那么以终止位置对齐
				deltaY = (viewHeight - mCenterVal) - rect.bottom;
			} else if (rect.top == 0) {
				// Reached only when the oversized image already spans the frame and its top is
				// exactly 0; it is moved by half the difference, so view 1200 and image 1400 give
				// -100.
				deltaY = (viewHeight - rect.height()) / 2;
			}
		}

		final int viewWidth = getViewWidth(imageView);
		final int selectWidth = getContentWidth();
		// The horizontal margin is worked out the same way, and the branch taken decides the edge
		// state that onDrag uses.
		final int mCenterValX = (int) ((viewWidth - selectWidth) * 0.5f);
		Log.i("xxx", " ---- width === " + width + " ---- selectWidth == " + selectWidth);
		if (width <= selectWidth) {
			switch (scaleType) {
			case FIT_START:
				deltaX = -rect.left;
				break;
			case FIT_END:
				deltaX = viewWidth - width - rect.left;
				break;
			default:
				deltaX = (viewWidth - width) / 2 - rect.left;
				break;
			}
			scrollEdge = EDGE_BOTH;
		}
		// 左侧贴边
		else if (rect.left > mCenterValX) {
			scrollEdge = EDGE_LEFT;
			deltaX = mCenterValX - rect.left;
		}
		// 右侧贴边
		else if (rect.right < viewWidth - mCenterValX) {
			deltaX = viewWidth - mCenterValX - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		// Finally actually translate the matrix
		suppMatrix.postTranslate(deltaX, deltaY);
		setImageViewMatrix(getDrawMatrix());
		// This pass adds its correction to the running totals, while clampToBounds clears them.
		totalDx += deltaX;
		totalDy += deltaY;
		 focusX = totalDx;
		 focusY = totalDy;
		result = true;
		return result;
	}

	/**
	 * Works like centerInBounds but measures against the full padded view with no margin; for
	 * example, an image 1200 wide in a 1000-wide view with its left edge at 50 gets deltaX -50 and
	 * EDGE_LEFT.
	 */
	private boolean clampToBounds() {
		boolean result = false;
		ImageView imageView = getImageView();
		if (null == imageView)
			return result;
		RectF rect = mapDisplayRect(getDrawMatrix());

		if (null == rect) {
			return result;
		}

		final float height = rect.height();
		final float width = rect.width();
		float deltaX = 0;
		float deltaY = 0;

		final int viewHeight = getViewHeight(imageView);

		if (height <= viewHeight) {
			switch (scaleType) {
			case FIT_START:
				deltaY = -rect.top;
				break;
			case FIT_END:
				deltaY = viewHeight - height - rect.top;
				break;
			default:
				deltaY = (viewHeight - height) / 2 - rect.top;
				break;
			}
		}
		// If it's larger, make sure it fills the view
		else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}

		final int viewWidth = getViewWidth(imageView);
		if (width <= viewWidth) {
			switch (scaleType) {
			case FIT_START:
				deltaX = -rect.left;
				break;
			case FIT_END:
				deltaX = viewWidth - width - rect.left;
				break;
			default:
				deltaX = (viewWidth - width) / 2 - rect.left;
				break;
			}
			scrollEdge = EDGE_BOTH;
		}
		// 左侧贴边
		else if (rect.left > 0) {
			scrollEdge = EDGE_LEFT;
			deltaX = -rect.left;
		}
		// 右侧贴边
		else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		// Finally actually translate the matrix
		suppMatrix.postTranslate(deltaX, deltaY);
		setImageViewMatrix(getDrawMatrix());
		totalDx = 0;
		totalDy = 0;
		focusX =   totalDx;
		focusY = totalDy;
		result = true;
		return result;
	}

	/**
	 * Leaves baseMatrix alone, so the image returns to its fitted placement and then
	 * centerInBounds sets it inside the frame.
	 */
	private void resetMatrix() {
		suppMatrix.reset();
		setImageViewMatrix(getDrawMatrix());
		centerInBounds();
	}

	/**
	 * Requires the view to be a MyImageView, or the cast throws. Example: view width 1080 and a 20
	 * dp margin at density 3 give 1080 - 120 = 960.
	 */
	final int getContentWidth() {
		ImageView imageView = getImageView();
		return getViewWidth(imageView) - dipToPx(((MyImageView) imageView).getEdgeMargin() * 2);
	}

	/**
	 * The frame width divided by the view's aspect ratio and truncated; for example, 960 / 1.5
	 * gives 640.
	 */
	final int getContentHeight() {
		ImageView imageView = getImageView();
		return (int) (getContentWidth() / ((MyImageView) imageView).getAspectRatio());
	}

	/**
	 * Reports how far the displayed image has moved from the recorded baseline, using the view's
	 * current image matrix and the drawable's bounds. Without a drawable it returns (0,0). It
	 * reads the strong imageView field, which must not be null.
	 */
	public PointF getDisplayOffset() {
		ImageView imageView = this.imageView;
		float offsetX = 0,offsetY = 0;
		PointF poffset = new PointF(0, 0);
		if(imageView.getDrawable()==null)
		{
		}else{
		int mDrawableWidth = imageView.getDrawable().getBounds().width();
		int mDrawableHeight = imageView.getDrawable().getBounds().height();

		final Matrix matrix = imageView.getImageMatrix();
		final float[] mMatrixValues = new float[10];
		matrix.getValues(mMatrixValues);
		float mScale = mMatrixValues[Matrix.MSCALE_X];
		float mScaleY = mMatrixValues[Matrix.MSCALE_Y];
		final float mScaleRotateX = mScale * mDrawableWidth;
		final float mScaleRotateY = mScaleY * mDrawableHeight;
		float mTransY = mMatrixValues[Matrix.MTRANS_Y];
		float mTransX = mMatrixValues[Matrix.MTRANS_X];
		// The first time a size that is not zero is seen, the translation and drawn size become
		// the unrotated baseline, and rotateWidth and rotateHeight start from that size.
		if(!baseMatrixSet){
			this.startY = mTransY;
			this.startX = mTransX;
			this.baseHeight = mScaleRotateY;
			this.rotateHeight = baseHeight;
			this.baseWidth = mScaleRotateX;
			this.rotateWidth = baseWidth;
			if(this.baseHeight !=0 && this.baseWidth != 0){
				this.baseMatrixSet = true;
			}
		}
		if(rotated){
			this.rotateStartY = mTransY;
			this.rotateStartX = mTransX;
		}
		rotated = false;
		// The translation is measured from the rotated baseline and scaled by baseline size over
		// stored size; for example, a 30 px shift with baseWidth 800 and rotateHeight 1200 reports
		// 20.
		if(Math.abs(this.rotationDegrees) == 90 || Math.abs( this.rotationDegrees ) == 270){
			// Rotated by a quarter turn: displayed width and height are swapped
			 offsetX = (mTransX - rotateStartX)*  this.baseWidth / rotateHeight;
			 offsetY = (mTransY - rotateStartY)*  this.baseHeight / rotateWidth;
			poffset = new PointF(offsetX, offsetY);
		}else{
		
		// Example: baseline startX 40 and current translation 10 give an X offset of -30.
		poffset = new PointF((mTransX - startX),  (mTransY - startY));
		}}
		return poffset;
	}
	/**
	 * Drags are ignored during a pinch. Otherwise the drag translates suppMatrix, feeds the
	 * running totals, is re-centered, and then the code decides whether the parent may take the
	 * touch stream.
	 */
	@Override
	public void onDrag(float dx, float dy) {
		if (this.scaleDetector.isScaling()) {
			return; // Do not drag if we are already scaling
		}
		if (logEnabled) {
			LogManager.getLogger().d(LOG_TAG, String.format("onDrag: dx: %.2f. dy: %.2f", dx, dy));
		}

		ImageView imageView = getImageView();

		this.suppMatrix.postTranslate(dx, dy);
		float[] mMatrixValues = new float[9];
		imageView.getImageMatrix().getValues(mMatrixValues);
		totalDx+=dx;
		totalDy+=dy;
		relativeScale=-1;
		focusX=totalDx;
		focusY=totalDy;
		
		// The shift that brings the image back into the frame also updates scrollEdge, which the
		// check below reads.
		applyTranslationIfNeeded();

		ViewParent parent = imageView.getParent();

		// If we're not scaling, then let the parent use the touch event at the edges
		if (this.allowParentInterceptOnEdge && !this.scaleDetector.isScaling()) {
		
			// Hands the gesture to the parent when the image fits horizontally, when it touches
			// the left edge and the finger moves right by at least 1 px, or when it touches the
			// right edge and the finger moves left by at least 1 px.
			if (scrollEdge == EDGE_BOTH 
					|| (scrollEdge == EDGE_LEFT)  && dx >= 1f
					|| (scrollEdge == EDGE_RIGHT)  && dx <= -1f) {
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
				
			}
		}
		// Else, prevent the Parent's ViewPager
		else {
			
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
				
			}
		}
		
	}

	/**
	 * A pinch step is applied to suppMatrix around the gesture focus, and the running totals and
	 * focus fields are updated to match.
	 */
	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		if (logEnabled) {
			LogManager.getLogger().d(LOG_TAG, String.format("onScale: scale: %.2f. fX: %.2f. fY: %.2f", scaleFactor, focusX, focusY));
		}
		String dscale = String.valueOf(getScale());
		BigDecimal bigDecimal = new BigDecimal(dscale);

		// The scale is truncated to six decimals through its decimal string, so float noise just
		// above maxScale, such as 3.0000002 against 3, still counts as reaching it.
		float truncatedScale =bigDecimal.setScale(6, BigDecimal.ROUND_DOWN).floatValue();
		// Zooming out is always allowed, but zooming in only while below maxScale, so one step can
		// overshoot; for example, 2.9 times 1.2 gives 3.48.
		if (truncatedScale < maxScale || scaleFactor < 1f) {
			relativeScale = relativeScale*scaleFactor;
			tagScale = tagScale * scaleFactor;
			baseScale = baseScale * scaleFactor;
			Log.d("xxx", " ---- onscale --- getScale === " + truncatedScale + " --- scaleFactor == "+ scaleFactor
					+ " --- mMinScale == " + minScale + " --- mTagScale == " + tagScale);
			this.suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			applyTranslationIfNeeded();
			// Scaling by f about point p shifts the origin by (1 - f) times p; for example, factor
			// 2 at focus 100 adds -100. The parameters hide the fields of the same name.
			totalDx += (1 - scaleFactor)*focusX;
			totalDy += (1 - scaleFactor)*focusY;
			this.focusX = (1-2*relativeScale)*focusX;
			this.focusY = (1-2*relativeScale)*focusY;
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		if (logEnabled) {
			LogManager.getLogger().d(LOG_TAG, "onFling. sX: " + startX + " sY: " + startY + " Vx: " + velocityX + " Vy: " + velocityY);
		}
		
		 
		final ImageView imageView = getImageView();
		// The velocities are cut to int, and the new Flinger is kept in flinger so that
		// cancelFling can stop it.
		this.flinger = new Flinger(this,imageView.getContext());
		this.flinger.fling(getViewWidth(imageView), getViewHeight(imageView), (int) velocityX, (int) velocityY);
	}

	public void zoomTo(float scale, float focalX, float focalY, boolean animate) {
		final ImageView imageView = getImageView();
		if (null != imageView) {
			// A request outside the range is logged and ignored.
			if (scale < minScale || scale > maxScale) {
				LogManager.getLogger().e(LOG_TAG, "Scale must be within the range of minScale and maxScale"); 
				return;
			}

			if (animate) {
				imageView.post(new AnimatedZoomRunnable(this,getScale(), scale, focalX, focalY));
			} else {
				// setScale replaces the whole suppMatrix, so any pan or rotation is dropped before
				// the shift back into the frame.
				suppMatrix.setScale(scale, scale, focalX, focalY);
				applyTranslationIfNeeded();
			}
		}
	}

	/**
	 * Global layout fires for any layout in the tree, so with zoom enabled the base matrix is
	 * rebuilt only when this view's bounds changed.
	 */
	@Override
	public void onGlobalLayout() {
		ImageView imageView = getImageView();
		if(imageView!=null)
		if (zoomEnabled) {	
			final int top = imageView.getTop();
			final int right = imageView.getRight();
			final int bottom = imageView.getBottom();
			final int left = imageView.getLeft();
			/*
			 * We need to check whether the ImageView's bounds have changed. If
			 * so, update the base Matrix to reflect the new bounds. We
			 * calculate the current left, top, right and bottom; if any have
			 * changed from the last iteration, then we update the Matrix.
			 */
			if (top != lastTop || bottom != lastBottom || left != lastLeft || right != lastRight) {
				updateBaseMatrix(imageView.getDrawable());
				Log.w("xxx", " ---- onGlobalLayout updateBaseMatrix ----- ");
				lastTop = top;
				lastRight = right;
				lastBottom = bottom;
				lastLeft = left;
			}
		} else {
			
			// This else belongs to the inner if, so it runs only when the view exists but zoom is
			// disabled, and it then rebuilds on every pass.
			updateBaseMatrix(imageView.getDrawable());
		}
	}

	/**
	 * Marks any pending rotation as cancelled, posts an animated step that ends on a multiple of
	 * 90, and keeps the parent from intercepting during the animation.
	 */
	@Override
	public void animateRotationTo(int degrees) {
		if (rotateRunnable != null) {
			rotateRunnable.cancelled = true;
		}
		rotateRunnable = new RotateRunnable(this,
				adjustRotation(degrees),true);
		ImageView imageView = getImageView();
		imageView.post(rotateRunnable);
		imageView.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void setRotationTo(int degrees) {
		if (rotateRunnable != null) {
			rotateRunnable.cancelled = true;
		}
		rotateRunnable = new RotateRunnable(this, adjustRotation(degrees), false);
		ImageView imageView = getImageView();
		imageView.post(rotateRunnable);
		// Unlike the animated version, this lets the parent intercept touches again.
		imageView.getParent().requestDisallowInterceptTouchEvent(false);

	}
	// Turns a +/-90 step into the angle that reaches the next multiple of 90 degrees
	private int adjustRotation(int rotation) {
		// Java's % keeps the sign, so -450 becomes -90. A step other than ±90, or a current angle
		// that is already a multiple of 90, is returned unchanged.
		rotationDegrees %= 360;
		
		// Example: at 30 degrees, +90 becomes 60 (reaching 90) and -90 becomes -30 (reaching 0).
		if (rotationDegrees > 0 && rotationDegrees < 90) {
			if (rotation == -90) {
				
				rotation = -1 * rotationDegrees;
			} else if (rotation == 90) {
				rotation = 90 - rotationDegrees;
			}
		} else if (rotationDegrees < 180 && rotationDegrees > 90) {
			if (rotation == -90) {
				rotation = 90 - rotationDegrees;
			} else if (rotation == 90) {
				rotation = 180 - rotationDegrees;
			}
		} else if (rotationDegrees < 270 && rotationDegrees > 180) {
			if (rotation == -90) {
				rotation = 180 - rotationDegrees;
			} else if (rotation == 90) {
				rotation = 270 - rotationDegrees;
			}
		} else if (rotationDegrees < 360 && rotationDegrees > 270) {
			if (rotation == -90) {
				rotation = 270 - rotationDegrees;
			} else if (rotation == 90) {
				rotation = 360 - rotationDegrees;
			}
		} else if (rotationDegrees < 0 && rotationDegrees > -90) {
			if (rotation == -90) {
				rotation = -90 - rotationDegrees;
			} else if (rotation == 90) {
				rotation = -1 * rotationDegrees;
			}
		} else if (rotationDegrees < -90 && rotationDegrees > -180) {
			if (rotation == -90) {
				rotation = -180 - rotationDegrees;
			} else if (rotation == 90) {
				rotation = -90 - rotationDegrees;
			}
		} else if (rotationDegrees < -180 && rotationDegrees > -270) {
			if (rotation == -90) {
				rotation = -270 - rotationDegrees;
			} else if (rotation == 90) {
				rotation = -180 - rotationDegrees;
			}
		} else if (rotationDegrees < -270 && rotationDegrees > -360) {
			if (rotation == -90) {
				rotation = -360 - rotationDegrees;
			} else if (rotation == 90) {
				rotation = -270 - rotationDegrees;
			}
		}
		return rotation;
	}
	/**
	 * Rotates suppMatrix about (x, y), adds the step to rotationDegrees after reducing it modulo
	 * 360, shifts the image back into the frame, and lets the parent intercept again.
	 */
	@Override
	public void rotateBy(int degrees, float x, float y) {
		this.suppMatrix.postRotate(degrees, x, y);
		this.pivotX = x;
		this.pivotY = y;
		this.rotationDegrees = rotationDegrees % 360;
		this.rotationDegrees+=degrees;
		applyTranslationIfNeeded();
		ImageView imageView = getImageView();
		ViewParent parent = imageView.getParent();
		parent.requestDisallowInterceptTouchEvent(false);
	}

	/**
	 * Saves the image on a background thread; quality outside 1..100 becomes 100.
	 */
	public void saveImage(int quality,String path, StringCallback callback) {
		this.quality=quality;
		// Example: 0 or 150 becomes 100, while 1 to 100 is kept.
		if (this.quality <=0 || this.quality>100) {
			this.quality =100;
		}
		saveCallback =callback;
		// The save runs on a new thread on every call; the path goes to the runnable, and quality
		// and the callback stay on the fields.
		new Thread(new SaveBitmapRunnable(this,path)).start();
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouch(View v, MotionEvent ev) {
		boolean handled = false;
		// When zoom is disabled or there is no drawable, nothing is consumed and false is
		// returned.
		if (zoomEnabled && hasDrawable((ImageView) v)) {

			ViewParent parent = v.getParent();
			switch (ev.getActionMasked()) {
			// Keeps the parent from intercepting from the first touch; onDrag gives the gesture
			// back at an edge.
			case MotionEvent.ACTION_DOWN:

				if (null != parent) {
					parent.requestDisallowInterceptTouchEvent(true);
				} else {
					Log.i(LOG_TAG, "onTouch getParent() returned null"); 
				}
				break;
			case MotionEvent.ACTION_UP:
				// If the user has zoomed less than min scale, zoom back
				// to min scale
				float scale = getScale();
				// Releasing below the minimum sets tagScale back to 1 and baseScale to minScale,
				// then animates back to minScale around the displayed center; getDisplayRect
				// shifts the image into the frame first.
				if (scale < minScale) {
					tagScale=1;
					Log.d("xxx", " ---- ACTION_UP mTagScale ---- " + tagScale);
					baseScale = getMinScale();
					RectF rect = getDisplayRect();
					if (null != rect) {
						v.post(new AnimatedZoomRunnable(this, getScale(), minScale, rect.centerX(), rect.centerY()));
						handled = true;
					}
				}
				break;
			}

			// Try the Scale/Drag detector
			if (null != scaleDetector && scaleDetector.onTouchEvent(ev)) {
				handled = true;
			}

			// Check to see if the user double tapped
			if (null != gestureDetector && gestureDetector.onTouchEvent(ev)) {
				handled = true;
			}
		}
		// The scale/drag detector and the gesture detector each receive every event, whatever the
		// other returns.
		return handled;
	}

	public void setBaseScale(float s) {
		baseScale = s;
	}

	public void setMinScale(float minScale) {
		validateScale(minScale, midScale, maxScale);
		this.minScale = minScale;
	}

	public void setMidScale(float midScale) {
		validateScale(minScale, midScale, maxScale);
		this.midScale = midScale;
	}

	public void setMaxScale(float maxScale) {
		validateScale(minScale, midScale, maxScale);
		this.maxScale = maxScale;
	}

	public void setZoomable(boolean zoomable) {
		this.zoomEnabled = zoomable;
		// Takes effect at once: update either rebuilds the base matrix or clears the user
		// transforms.
		update();
	}

	public void update() {

		ImageView imageView = getImageView();

		if (null != imageView) {
			// With zoom disabled, resetMatrix drops the user transforms but keeps the current base
			// matrix.
			if (zoomEnabled) {
				// Make sure we using MATRIX Scale Type
				ensureMatrixScaleType(imageView);

				// Update the base matrix using the current drawable
				updateBaseMatrix(imageView.getDrawable());

			} else {
				// Reset the Matrix...
				resetMatrix();
			}
		}
	}

	public ImageView getImageView() {
		ImageView imageView = null;

		if (null != imageViewRef) {
			imageView = (ImageView) imageViewRef.get();
		}

		// If we don't have an ImageView, call cleanup()
		if (null == imageView) {
			// cleanup returns early once imageViewRef is null, so repeated calls after that only
			// log the message.
			cleanup();
			Log.i(LOG_TAG, "ImageView no longer exists. You should not use this PhotoViewAttacher any more."); 
		}

		return imageView;
	}

	public float getMinScale() {
		return minScale;
	}

	public float getMidScale() {
		return midScale;
	}

	public float getMaxScale() {
		return maxScale;
	}

	public float getScale() {

		// Length of the first column, sqrt(a² + c²), which stays the scale under rotation; for
		// example, scale 2 turned 90 degrees gives 0 and 2, hence 2. It covers suppMatrix only, so
		// 1 means no user zoom.
		return FloatMath.sqrt((float) Math.pow(getMatrixValue(suppMatrix, Matrix.MSCALE_X), 2) + (float)Math.pow(getMatrixValue(suppMatrix, Matrix.MSKEW_Y), 2));
	}

	public OnViewTapListener getViewTapListener() {
		return viewTapListener;
	}

	public OnPhotoTapListener getPhotoTapListener() {
		return photoTapListener;
	}

	public RectF getDisplayRect() {
		// Has a side effect: it moves suppMatrix into the frame and updates the totals before the
		// rectangle is measured.
		centerInBounds();
		return mapDisplayRect(getDrawMatrix());
	}
	public Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		// The base fit is applied first and the user transform second, so suppMatrix works in view
		// coordinates.
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	public float getBaseScale() {
		return baseScale;
	}
	public void cleanup() {
		// A null imageViewRef marks a finished cleanup, which makes repeated calls do nothing.
		if (null == imageViewRef) {
			return; // cleanup already done
		}

		final ImageView imageView = (ImageView) imageViewRef.get();
		
		if (null != imageView) {
			
			ViewTreeObserver observer = imageView.getViewTreeObserver();
			// Removing a listener from an observer that is no longer alive throws, so the removal
			// is skipped in that case.
			if (null != observer && observer.isAlive()) {
				
				observer.removeGlobalOnLayoutListener(this);
			}
			imageView.setOnTouchListener(null);
			// Cancel any fling runnable
			cancelFling();
		}
		
		if (null != gestureDetector) {
			gestureDetector.setOnDoubleTapListener(null);
		}

		// Clear listeners too
		this.matrixChangeListener = null;
		// The long-click listener and the static callbacks are not cleared here.
		photoTapListener = null;
		this.viewTapListener = null;

		// Finally, clear ImageView
		imageViewRef = null;
		
	}


}
