/**
 * Declares an empty public class with no members of its own.
 */
public class Enemy {

}
