/*
 * Exercises GiottoValidationException: each ExceptionType creates or throws an exception that
 * carries that type, an optional numeric error code and an optional cause, and a composite gathers
 * several exceptions while taking its type, message and code from its source.
 */
package it.calvidex.giottocommon.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import it.calvidex.giottocommon.model.GiottoValidationException.ExceptionType;
import it.calvidex.giottocommon.model.GiottoValidationException.IsiCompositeValidationException;

class GiottoValidationExceptionTest {

	@Test
	void raisesTypedErrorsWithCodes() {
		GiottoValidationException thrown = assertThrows(GiottoValidationException.class,
				() -> ExceptionType.NOT_FOUND_EXCEPTION.throwWith("missing"));
		assertEquals(ExceptionType.NOT_FOUND_EXCEPTION, thrown.getType());
		assertEquals("missing", thrown.getMessage());
		// Without setErrorCode the code ends in Undefined; with 403 it becomes
		// GiottoValidationException_403, so the prefix is the class name.
		assertEquals("GiottoValidationException_Undefined", thrown.errorCode());
		GiottoValidationException coded = ExceptionType.FORBIDDEN.newInstance("no").setErrorCode(403);
		assertEquals("GiottoValidationException_403", coded.errorCode());
		IllegalStateException cause = new IllegalStateException("boom");
		GiottoValidationException wrapped = assertThrows(GiottoValidationException.class,
				() -> GiottoValidationException.throwNewException("wrapped", cause, ExceptionType.CONFLICT_EXCEPTION));
		assertSame(cause, wrapped.getCause());
		assertEquals("wrapped", wrapped.getMessage());
	}

	@Test
	void nullMessageReadsAsEmpty() {
		GiottoValidationException thrown = assertThrows(GiottoValidationException.class,
				() -> ExceptionType.GENERIC_EXCEPTION.throwWith(new IllegalStateException("boom")));
		// An exception built only from a cause has an empty message, neither null nor the cause's
		// text.
		assertEquals("", thrown.getMessage());
	}

	@Test
	void equalsIgnoresTheCause() {
		// Two exceptions of one type with different causes are equal, while a different type
		// breaks equality.
		assertEquals(ExceptionType.CONFLICT_EXCEPTION.newInstance(new IllegalStateException("a")),
				ExceptionType.CONFLICT_EXCEPTION.newInstance(new IllegalArgumentException("b")));
		assertNotEquals(ExceptionType.CONFLICT_EXCEPTION.newInstance("a"), ExceptionType.FORBIDDEN.newInstance("a"));
	}

	@Test
	void collectsErrorsInAComposite() {
		GiottoValidationException first = ExceptionType.CONFLICT_EXCEPTION.newInstance("first").setErrorCode(7);
		GiottoValidationException second = ExceptionType.FORBIDDEN.newInstance("second");
		IsiCompositeValidationException composite = first.toComposite();
		// toComposite starts empty, because the source exception is not added automatically and
		// has to be appended like any other.
		assertEquals(List.of(), composite.getExceptions());
		assertSame(composite, composite.append(first).append(second));
		assertEquals(List.of(first, second), composite.getExceptions());
		// The code keeps 7 from the source, but the prefix becomes the composite's own class name.
		assertEquals("IsiCompositeValidationException_7", composite.errorCode());
		assertEquals("first", composite.getMessage());
		assertEquals(ExceptionType.CONFLICT_EXCEPTION, composite.getType());
	}
}
