/*
 * Models a conversion outcome as either a Success holding one non-null value or a Failure holding
 * a non-empty list of error messages, and every operation branches through match. flatMap stops at
 * the first failure, but ap and the static multi-argument map overloads combine independent
 * results and concatenate all their error lists, so one pass can report every problem at once.
 * orThrow turns a failure into an exception built from its messages.
 */
package com.valtavo.jopt.config.convert;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Result of conversion operation between model data types and configuration data types
 * 
 *
 * @param <R> Result Type
 */
public abstract class Result<R> {

    public abstract <E extends Throwable> R orThrow(Function<List<String>, E> throwf) throws E;
	
	public abstract <T> T match(Function<R,T> resultf, Function<List<String>,T> errorsf );
	
    public final Optional<R> toOption(){
        return match(Optional::of, errors -> Optional.empty());
    }
	
	/**
	 * A null returned by f makes the Success constructor throw IllegalStateException rather than
	 * produce a Failure.
	 */
	public final <T> Result<T> map(Function<R,T> f){
		return flatMap(f.andThen(Success::new));
	}
	
	/**
	 * On a Failure, f is never called and the same error list is carried into a Failure of the new
	 * type.
	 */
	public final <T> Result<T> flatMap(Function<R,Result<T>> f){
		return match(f, Failure::new);
	}
	
	/**
	 * Applies the function held in resultf to this value. If both fail, resultf's errors come
	 * first: errors [a] there and [b] here give [a, b].
	 */
	public final <T> Result<T> ap(Result<Function<R,T>> resultf){
		return resultf.match(
				ff -> match(r -> new Success<>(ff.apply(r)), Failure::new),
				ee -> match(r -> new Failure<>(ee), e -> new Failure<>(Stream.concat(ee.stream(), e.stream()).collect(Collectors.toList())))
		);
	}
	
    /**
     * An empty option becomes a Failure carrying only the given message.
     */
    public static <R> Result<R> fromOption(Optional<R> option, String error){
        return option.<Result<R>>map(Result::success).orElse(failure(error));
    }
	
	public static <R> Success<R> success(R result){
		return new Success<>(result);
	}
	
	public static <R> Failure<R> failure(String error){
		return new Failure<>(ImmutableList.of(error));
	}
	
    /**
     * f is called only when both results succeed. If both fail, ar's errors precede br's.
     */
    public static <A,B,R> Result<R> map(Result<A> ar, Result<B> br, Function<A,Function<B,R>> f){
    	return ar.match(
    			a -> br.match(
    					b -> new Success<>(f.apply(a).apply(b)), 
    					Failure::new
    					), 
    			ae -> br.match(b -> new Failure<>(ae), 
    					be -> new Failure<>(Stream.concat(ae.stream(), be.stream()).collect(Collectors.toList()))
    					)
    			);
    }
    /**
     * The two-argument map partially applies f and collects ar and br errors first, then ap
     * appends cr's errors. For example, failures [x] in ar and [z] in cr give [x, z]. Each larger
     * overload adds one argument the same way.
     */
    public static <A,B,C,R> Result<R> map(Result<A> ar, Result<B> br, Result<C> cr, Function<A,Function<B,Function<C,R>>> f){
    	return cr.ap(map(ar,br,f));
    }
	public static <A,B,C,D,R> Result<R> map(Result<A> ar, Result<B> br, Result<C> cr, Result<D> dr, Function<A,Function<B,Function<C,Function<D,R>>>> f){
		return dr.ap(map(ar,br,cr,f));
	}
	public static <A,B,C,D,E,R> Result<R> map(Result<A> ar, Result<B> br, Result<C> cr, Result<D> dr, Result<E> er, Function<A,Function<B,Function<C,Function<D,Function<E,R>>>>> f){
		return er.ap(map(ar,br,cr,dr,f));
	}
	public static <A,B,C,D,E,F,R> Result<R> map(Result<A> ar, Result<B> br, Result<C> cr, Result<D> dr, Result<E> er, Result<F> fr, Function<A,Function<B,Function<C,Function<D,Function<E,Function<F,R>>>>>> f){
		return fr.ap(map(ar,br,cr,dr,er,f));
	}
    public static <R> Result<List<R>> sequence(Stream<Result<R>> results){
    	return sequence(results.collect(Collectors.toList()));
    }
    /**
     * Returns Success only if every result succeeded, so an empty list gives Success of an empty
     * list. Otherwise the Failure lists all errors in input order.
     */
    public static <R> Result<List<R>> sequence(List<Result<R>> results){
    	List<R> sucesses = results.stream().flatMap(res -> res.match(Stream::of, errors -> Stream.empty())).collect(Collectors.toList());
    	List<String> errors = results.stream().flatMap(res -> res.match(r -> Stream.empty(), Collection::stream)).collect(Collectors.toList());
    	if(sucesses.size() == results.size())
			return new Success<>(sucesses);
		else
			return new Failure<>(errors);
    }
	
	public final static class Success<R> extends Result<R>{
		
		private final R value;
		public Success(R value) {
			if(value == null)
				throw new IllegalStateException("Value in Result.Success cannot be null");
			this.value = value;
		}
		
		@Override
		public final <E extends Throwable> R orThrow(Function<List<String>, E> throwf) throws E {
			return value;
		}
		
		@Override
		public final <T> T match(Function<R, T> resultf, Function<List<String>, T> errorsf) {
			return resultf.apply(value);
		}
	}
	
	public final static class Failure<R> extends Result<R>{
		
		private final List<String> errors;
		public Failure(String error){
			if(error == null)
				throw new IllegalStateException("Error in Result.Failure cannot be null");
			this.errors = ImmutableList.of(error);
		}
		
		/**
		 * Keeps the given list as is; an empty list is rejected because a Failure must carry at
		 * least one message.
		 */
		public Failure(List<String> errors){
			if(errors == null)
				throw new IllegalStateException("Errors in Result.Failure cannot be null");
			if(errors.isEmpty())
				throw new IllegalStateException("Errors in Result.Failure cannot be empty");
			this.errors = errors;
		}
		
		@Override
		public final <E extends Throwable> R orThrow(Function<List<String>, E> throwf) throws E {
			throw throwf.apply(errors);
		}

		@Override
		public final <T> T match(Function<R, T> resultf, Function<List<String>, T> errorsf) {
			return errorsf.apply(errors);
		}
	}
}
