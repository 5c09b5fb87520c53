/**
 * Declares a public class that has no fields, constructors or methods.
 */
public class Clone {
	
}
