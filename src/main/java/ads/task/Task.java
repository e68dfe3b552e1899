/*
 * Declares an empty generic base type, parameterized by a result type.
 */
package ads.task;

public abstract class Task<TResult> {
}
