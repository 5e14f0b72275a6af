/*
 * Annotation holding an Immutables style: an Abstract* type yields an immutable type without the
 * prefix, built through strict staged builders.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import org.immutables.value.Value;

@Value.Style(typeAbstract = "Abstract*", typeImmutable = "*", strictBuilder = true, stagedBuilder = true)
public @interface ImmutableStyle2 {
}
