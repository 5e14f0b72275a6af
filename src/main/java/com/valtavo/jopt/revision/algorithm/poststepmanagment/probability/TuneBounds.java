/*
 * Immutable value of tuning bounds with six positional parameters. toString lists five of them,
 * one per line, starting with a newline and leaving out getEnabled.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.probability;

import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;

import org.immutables.value.Value;

@Value.Immutable
@ImmutableStyle2
public abstract class TuneBounds {

    /**
     * The order of these accessors is the argument order of the generated factory: min, max, Wc,
     * Wp, kill, enabled.
     */
    @Value.Parameter
    public abstract double getMin();

    @Value.Parameter
    public abstract double getMax();

    @Value.Parameter
    public abstract double getWc();

    @Value.Parameter
    public abstract double getWp();

    @Value.Parameter
    public abstract boolean getKill();

    @Value.Parameter
    public abstract boolean getEnabled();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\nMin:   ").append(this.getMin()).append("\n");
        sb.append("Max:   ").append(this.getMax()).append("\n");
        sb.append("WC:    ").append(this.getWc()).append("\n");
        sb.append("WP:    ").append(this.getWp()).append("\n");
        sb.append("Kill : ").append(this.getKill());
        return sb.toString();
    }
}
