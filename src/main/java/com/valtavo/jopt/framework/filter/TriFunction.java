/*
 * Functional interface taking three arguments, like java.util.function.Function; andThen chains a
 * Function that receives the result of apply.
 */
package com.valtavo.jopt.framework.filter;

import java.util.Objects;
import java.util.function.Function;

@FunctionalInterface
public interface TriFunction<A, B, C, R> {
	 R apply(A a, B b, C c);
	 
	    default <V> TriFunction<A, B, C, V> andThen(
	        Function<? super R, ? extends V> after) {
	        Objects.requireNonNull(after);
	        return (A a, B b, C c) -> 
	            after.apply(apply(a, b, c));
	    }
}
