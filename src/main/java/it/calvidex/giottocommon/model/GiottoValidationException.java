/*
 * Defines an unchecked exception that carries an optional numeric error code, its own message and
 * a category from the nested ExceptionType enum. Instances are built through the constructors or
 * through the enum's newInstance and throwWith helpers. The fluent setters return the receiver, so
 * calls can be chained. A nested composite subclass copies one exception's fields and then
 * collects further exceptions in a list.
 */
package it.calvidex.giottocommon.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GiottoValidationException extends RuntimeException {
	private static final long serialVersionUID = -6294607343057422289L;
		
	private Integer errorCode;
	
	/**
	 * This is kept apart from Throwable's own message, so getMessage reports only what was set
	 * here and never the cause's text.
	 */
	private String message;
	
	private GiottoValidationException.ExceptionType type;
	
	/**
	 * super sets the cause. setThrowable then replaces this exception's stack trace with the
	 * cause's, so a logged trace points to where the cause was raised.
	 */
	public GiottoValidationException(Integer errorCode, String message, Throwable throwable, ExceptionType type) {
		super(throwable);
		setErrorCode(errorCode);
		setMessage(message);
		setThrowable(throwable);
		setType(type);
	}
	
	
	/**
	 * This always throws and never returns normally. The error code is left null.
	 */
	public static void throwNewException(String message, Exception cause,  ExceptionType type ) {
		throw new GiottoValidationException(null, message, cause, type);
	}
	
	public GiottoValidationException(Throwable cause, ExceptionType type) {
		this(null, null, cause, type);
	}
	
	public ExceptionType getType() {
		return type ;
	}
	
	protected Integer getErrorCode() {
		return errorCode;
	}

	/**
	 * The prefix is the runtime class name. A plain instance with no code gives
	 * "GiottoValidationException_Undefined", and a composite with code 42 gives
	 * "IsiCompositeValidationException_42".
	 */
	public String errorCode() {
		return prefix()+"_"+ ( errorCode==null ?  "Undefined" :  errorCode);
	}
	
	/**
	 * The cast to T is unchecked. If the caller assigns the result to a subclass that the object
	 * is not, this fails with ClassCastException at the assignment.
	 */
	public <T extends GiottoValidationException> T setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
		return (T) this;
	}
	
	public <T extends GiottoValidationException> T setType(ExceptionType exceptionType) {
		this.type = exceptionType;
		return (T) this;
	}

	public <T extends GiottoValidationException> T setMessage(String message) {
		this.message = message;
		return (T) this;
	}
	
	/**
	 * A null throwable leaves the current stack trace untouched.
	 */
	public<T extends GiottoValidationException> T setThrowable(Throwable throwable) {
		if(throwable==null)return (T) this;
		super.setStackTrace(throwable.getStackTrace());
		return (T) this;
	}
	
	@Override
	public String getMessage() {
		return message== null ? "" : message;
	}
	
	public String prefix(){
		return this.getClass().getSimpleName();
	}	


	/**
	 * Equality needs the same runtime class and compares code, message and type. The cause is
	 * ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GiottoValidationException that = (GiottoValidationException) o;
		return Objects.equals(errorCode, that.errorCode) &&
				Objects.equals(message, that.message)&&
				Objects.equals(type, that.type);
	}

	@Override
	public int hashCode() {
		return Objects.hash(errorCode, message, type);
	}

	public static enum ExceptionType{
		NOT_FOUND_EXCEPTION,
		CONFLICT_EXCEPTION,
		GENERIC_EXCEPTION,
		FORBIDDEN;

		public void throwWith(Exception cause){
			throwNewException(null, cause,this);
		}

		public void throwWith(String message){
			throwNewException(message, null,this);
		}

		public GiottoValidationException newInstance(Throwable ex){
			return new GiottoValidationException(null,null,ex,this);
		}

		public GiottoValidationException newInstance(String message){
			return new GiottoValidationException(null,message,null,this);
		}


	}
	/**
	 * Leaves code, message, type and cause all null, so errorCode() gives the "Undefined" suffix
	 * and getMessage gives "".
	 */
	public GiottoValidationException(){}



	public IsiCompositeValidationException toComposite() {
		return new IsiCompositeValidationException(this);
	}
	
	public static class IsiCompositeValidationException  extends  GiottoValidationException  {
		List<GiottoValidationException> exceptions = new ArrayList<>();
		
		public IsiCompositeValidationException(
				Integer errorCode, 
				String message,
				Throwable throwable, 
				ExceptionType type) {
			super(errorCode, message, throwable, type);
		}
				
		/**
		 * Copies code, message, cause and type from ex. The list of exceptions starts empty, and
		 * ex itself is not added to it.
		 */
		public IsiCompositeValidationException(GiottoValidationException ex) {
			super(ex.errorCode, ex.message,ex.getCause(),ex.type);
		}
		
		public IsiCompositeValidationException() {}

		
		/**
		 * Returns this so that several exceptions can be appended in one chain.
		 */
		public IsiCompositeValidationException append(GiottoValidationException ex ) {
			exceptions.add(ex);
			return this;
		}
		
		/**
		 * Returns the live list, so changes made by the caller affect this exception.
		 */
		public List<GiottoValidationException> getExceptions(){
			return exceptions;
		}
		
	}	
	

}
