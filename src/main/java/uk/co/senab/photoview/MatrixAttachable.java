package uk.co.senab.photoview;

/**
 * Rotation calls of the attacher. An ImageView implementing it keeps its own scale type.
 */
public interface MatrixAttachable {

	/**
	 * Animates a rotation by the given degrees, in 5-degree frames.
	 */
	public void animateRotationTo(int degrees);

	/**
	 * Same as animateRotationTo, then refits the image to the content area.
	 */
	public void setRotationTo(int degrees);

	/**
	 * Rotates at once by the given degrees about (x, y), which becomes the pivot of later rotations.
	 */
	public void rotateBy(int degrees, float x, float y);

}
