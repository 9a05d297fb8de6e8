package com.threed.jpct;

/**
 * A container for user defined vertex attributes.
 */
public class VertexAttributes {

	// A float
	public static final int TYPE_SINGLE_FLOATS = 1;

	// Two floats
	public static final int TYPE_TWO_FLOATS = 2;

	// Three floats
	public static final int TYPE_THREE_FLOATS = 3;

	// Four floats
	public static final int TYPE_FOUR_FLOATS = 4;

	float[] data;
	String name;
	int type;
	boolean updated = false;

	boolean dynamic = false;

	/**
	 * Creates a new instance of VertexAttributes
	 */
	public VertexAttributes(String name, float[] data, int type) {
		// Copied, so later writes to the caller's array don't affect this one.
		this.data = new float[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
		this.type = type;
		updated = true;
		this.name = name;
	}

	public boolean isDynamic() {
		return dynamic;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	/**
	 * Updates the vertex data (if "dynamic" is enabled).
	 */
	public void update(float[] data, int offset) {
		if (!dynamic) {
			Logger.log(
					"VertexAttributes haven't been defined as dynamic!",
					0);
		} else {
			int copyCount = data.length;
			// Offset is in floats, not vertices; an out-of-range copy changes neither data nor the
			// updated flag.
			if ((offset < 0)
					|| ((offset + copyCount) > this.data.length)) {
				Logger.log("Invalid size: " + offset + "/" + copyCount,
						0);
			} else {
				System.arraycopy(data, 0, this.data, offset, copyCount);
				updated = true;
			}
		}
	}

	/**
	 * Float division: 12 floats of type 3 match 4 vertices, while 13 floats give 4.33 and match
	 * none.
	 */
	public boolean matches(int vcount) {
		float len = (float) data.length / (float) type;
		return (len == (float) vcount);
	}

}
