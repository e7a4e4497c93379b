// Stand-in for the Pogamut library: what the library throws.
package cz.cuni.amis.utils.exception;

public class PogamutException extends RuntimeException {

	public PogamutException(Throwable cause) {
		super(cause);
	}

}
