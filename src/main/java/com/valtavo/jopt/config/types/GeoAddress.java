package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault @CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractGeoAddress", generator = "Immutables")
@Immutable
public final class GeoAddress extends AbstractOptimizationConfig.AbstractGeoAddress {
  private final @Nullable String locationId;
  private final @Nullable String housenumber;
  private final @Nullable String streetname;
  private final transient Optional<String> street;
  private final @Nullable String city;
  private final @Nullable String county;
  private final @Nullable String countycode;
  private final @Nullable String state;
  private final @Nullable String statecode;
  private final @Nullable String country;
  private final @Nullable String macrocountry;
  private final @Nullable String countrycode;
  private final @Nullable String postalcode;
  private final @Nullable String layer;
  private final @Nullable String source;
  private final @Nullable String accuracy;
  private final @Nullable Double confidence;
  private final @Nullable String label;

  private GeoAddress(
      Optional<String> locationId,
      Optional<String> housenumber,
      Optional<String> streetname,
      Optional<String> city,
      Optional<String> county,
      Optional<String> countycode,
      Optional<String> state,
      Optional<String> statecode,
      Optional<String> country,
      Optional<String> macrocountry,
      Optional<String> countrycode,
      Optional<String> postalcode,
      Optional<String> layer,
      Optional<String> source,
      Optional<String> accuracy,
      Optional<String> label) {
    this.locationId = locationId.orElse(null);
    this.housenumber = housenumber.orElse(null);
    this.streetname = streetname.orElse(null);
    this.city = city.orElse(null);
    this.county = county.orElse(null);
    this.countycode = countycode.orElse(null);
    this.state = state.orElse(null);
    this.statecode = statecode.orElse(null);
    this.country = country.orElse(null);
    this.macrocountry = macrocountry.orElse(null);
    this.countrycode = countrycode.orElse(null);
    this.postalcode = postalcode.orElse(null);
    this.layer = layer.orElse(null);
    this.source = source.orElse(null);
    this.accuracy = accuracy.orElse(null);
    this.confidence = null;
    this.label = label.orElse(null);
    this.street = Objects.requireNonNull(super.street(), "street");
  }

  private GeoAddress(
      @Nullable String locationId,
      @Nullable String housenumber,
      @Nullable String streetname,
      @Nullable String city,
      @Nullable String county,
      @Nullable String countycode,
      @Nullable String state,
      @Nullable String statecode,
      @Nullable String country,
      @Nullable String macrocountry,
      @Nullable String countrycode,
      @Nullable String postalcode,
      @Nullable String layer,
      @Nullable String source,
      @Nullable String accuracy,
      @Nullable Double confidence,
      @Nullable String label) {
    this.locationId = locationId;
    this.housenumber = housenumber;
    this.streetname = streetname;
    this.city = city;
    this.county = county;
    this.countycode = countycode;
    this.state = state;
    this.statecode = statecode;
    this.country = country;
    this.macrocountry = macrocountry;
    this.countrycode = countrycode;
    this.postalcode = postalcode;
    this.layer = layer;
    this.source = source;
    this.accuracy = accuracy;
    this.confidence = confidence;
    this.label = label;
    this.street = Objects.requireNonNull(super.street(), "street");
  }

  /**
   * @return The value of the {@code locationId} attribute
   */
  @JsonProperty("locationId")
  @Override
  public final Optional<String> locationId() {
    return Optional.ofNullable(locationId);
  }

  /**
   * @return The value of the {@code housenumber} attribute
   */
  @JsonProperty("housenumber")
  @Override
  public final Optional<String> housenumber() {
    return Optional.ofNullable(housenumber);
  }

  /**
   * @return The value of the {@code streetname} attribute
   */
  @JsonProperty("streetname")
  @Override
  public final Optional<String> streetname() {
    return Optional.ofNullable(streetname);
  }

  /**
   * @return The value of the {@code street} attribute
   */
  @JsonIgnore
  @JsonProperty("street")
  @Override
  public final Optional<String> street() {
    return street;
  }

  /**
   * @return The value of the {@code city} attribute
   */
  @JsonProperty("city")
  @Override
  public final Optional<String> city() {
    return Optional.ofNullable(city);
  }

  /**
   * @return The value of the {@code county} attribute
   */
  @JsonProperty("county")
  @Override
  public final Optional<String> county() {
    return Optional.ofNullable(county);
  }

  /**
   * @return The value of the {@code countycode} attribute
   */
  @JsonProperty("countycode")
  @Override
  public final Optional<String> countycode() {
    return Optional.ofNullable(countycode);
  }

  /**
   * @return The value of the {@code state} attribute
   */
  @JsonProperty("state")
  @Override
  public final Optional<String> state() {
    return Optional.ofNullable(state);
  }

  /**
   * @return The value of the {@code statecode} attribute
   */
  @JsonProperty("statecode")
  @Override
  public final Optional<String> statecode() {
    return Optional.ofNullable(statecode);
  }

  /**
   * @return The value of the {@code country} attribute
   */
  @JsonProperty("country")
  @Override
  public final Optional<String> country() {
    return Optional.ofNullable(country);
  }

  /**
   * @return The value of the {@code macrocountry} attribute
   */
  @JsonProperty("macrocountry")
  @Override
  public final Optional<String> macrocountry() {
    return Optional.ofNullable(macrocountry);
  }

  /**
   * @return The value of the {@code countrycode} attribute
   */
  @JsonProperty("countrycode")
  @Override
  public final Optional<String> countrycode() {
    return Optional.ofNullable(countrycode);
  }

  /**
   * @return The value of the {@code postalcode} attribute
   */
  @JsonProperty("postalcode")
  @Override
  public final Optional<String> postalcode() {
    return Optional.ofNullable(postalcode);
  }

  /**
   * @return The value of the {@code layer} attribute
   */
  @JsonProperty("layer")
  @Override
  public final Optional<String> layer() {
    return Optional.ofNullable(layer);
  }

  /**
   * @return The value of the {@code source} attribute
   */
  @JsonProperty("source")
  @Override
  public final Optional<String> source() {
    return Optional.ofNullable(source);
  }

  /**
   * @return The value of the {@code accuracy} attribute
   */
  @JsonProperty("accuracy")
  @Override
  public final Optional<String> accuracy() {
    return Optional.ofNullable(accuracy);
  }

  /**
   * @return The value of the {@code confidence} attribute
   */
  @JsonProperty("confidence")
  @Override
  public final Optional<Double> confidence() {
    return Optional.ofNullable(confidence);
  }

  /**
   * @return The value of the {@code label} attribute
   */
  @JsonProperty("label")
  @Override
  public final Optional<String> label() {
    return Optional.ofNullable(label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#locationId() locationId} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for locationId
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withLocationId(String value) {
    String newValue = Objects.requireNonNull(value, "locationId");
    if (Objects.equals(this.locationId, newValue)) return this;
    return new GeoAddress(
        newValue,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#locationId() locationId} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for locationId
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withLocationId(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.locationId, value)) return this;
    return new GeoAddress(
        value,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#housenumber() housenumber} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for housenumber
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withHousenumber(String value) {
    String newValue = Objects.requireNonNull(value, "housenumber");
    if (Objects.equals(this.housenumber, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        newValue,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#housenumber() housenumber} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for housenumber
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withHousenumber(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.housenumber, value)) return this;
    return new GeoAddress(
        this.locationId,
        value,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#streetname() streetname} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for streetname
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withStreetname(String value) {
    String newValue = Objects.requireNonNull(value, "streetname");
    if (Objects.equals(this.streetname, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        newValue,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#streetname() streetname} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for streetname
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withStreetname(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.streetname, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        value,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#city() city} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for city
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withCity(String value) {
    String newValue = Objects.requireNonNull(value, "city");
    if (Objects.equals(this.city, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        newValue,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#city() city} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for city
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withCity(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.city, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        value,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#county() county} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for county
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withCounty(String value) {
    String newValue = Objects.requireNonNull(value, "county");
    if (Objects.equals(this.county, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        newValue,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#county() county} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for county
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withCounty(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.county, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        value,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#countycode() countycode} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for countycode
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withCountycode(String value) {
    String newValue = Objects.requireNonNull(value, "countycode");
    if (Objects.equals(this.countycode, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        newValue,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#countycode() countycode} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for countycode
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withCountycode(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.countycode, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        value,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#state() state} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for state
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withState(String value) {
    String newValue = Objects.requireNonNull(value, "state");
    if (Objects.equals(this.state, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        newValue,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#state() state} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for state
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withState(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.state, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        value,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#statecode() statecode} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for statecode
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withStatecode(String value) {
    String newValue = Objects.requireNonNull(value, "statecode");
    if (Objects.equals(this.statecode, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        newValue,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#statecode() statecode} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for statecode
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withStatecode(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.statecode, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        value,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#country() country} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for country
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withCountry(String value) {
    String newValue = Objects.requireNonNull(value, "country");
    if (Objects.equals(this.country, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        newValue,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#country() country} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for country
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withCountry(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.country, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        value,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#macrocountry() macrocountry} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for macrocountry
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withMacrocountry(String value) {
    String newValue = Objects.requireNonNull(value, "macrocountry");
    if (Objects.equals(this.macrocountry, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        newValue,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#macrocountry() macrocountry} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for macrocountry
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withMacrocountry(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.macrocountry, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        value,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#countrycode() countrycode} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for countrycode
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withCountrycode(String value) {
    String newValue = Objects.requireNonNull(value, "countrycode");
    if (Objects.equals(this.countrycode, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        newValue,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#countrycode() countrycode} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for countrycode
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withCountrycode(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.countrycode, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        value,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#postalcode() postalcode} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for postalcode
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withPostalcode(String value) {
    String newValue = Objects.requireNonNull(value, "postalcode");
    if (Objects.equals(this.postalcode, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        newValue,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#postalcode() postalcode} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for postalcode
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withPostalcode(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.postalcode, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        value,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#layer() layer} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for layer
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withLayer(String value) {
    String newValue = Objects.requireNonNull(value, "layer");
    if (Objects.equals(this.layer, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        newValue,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#layer() layer} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for layer
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withLayer(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.layer, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        value,
        this.source,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#source() source} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for source
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (Objects.equals(this.source, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        newValue,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#source() source} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for source
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withSource(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.source, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        value,
        this.accuracy,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#accuracy() accuracy} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for accuracy
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withAccuracy(String value) {
    String newValue = Objects.requireNonNull(value, "accuracy");
    if (Objects.equals(this.accuracy, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        newValue,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#accuracy() accuracy} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for accuracy
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withAccuracy(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.accuracy, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        value,
        this.confidence,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#confidence() confidence} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for confidence
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withConfidence(double value) {
    Double newValue = value;
    if (Objects.equals(this.confidence, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        newValue,
        this.label);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#confidence() confidence} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for confidence
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withConfidence(Optional<Double> optional) {
    @Nullable Double value = optional.orElse(null);
    if (Objects.equals(this.confidence, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        value,
        this.label);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#label() label} attribute.
   * A value strict equality check (equals) is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for label
   * @return either {@code this} or a new copied instance containing the new value
   */
  public final GeoAddress withLabel(String value) {
    String newValue = Objects.requireNonNull(value, "label");
    if (Objects.equals(this.label, newValue)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#label() label} attribute.
   * A value equality check (equals) is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for label
   * @return either {@code this} or a new copied instance containing the value
   */
  public final GeoAddress withLabel(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.label, value)) return this;
    return new GeoAddress(
        this.locationId,
        this.housenumber,
        this.streetname,
        this.city,
        this.county,
        this.countycode,
        this.state,
        this.statecode,
        this.country,
        this.macrocountry,
        this.countrycode,
        this.postalcode,
        this.layer,
        this.source,
        this.accuracy,
        this.confidence,
        value);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof GeoAddress
        && equalTo(0, (GeoAddress) another);
  }

  private boolean equalTo(int synthetic, GeoAddress another) {
    return Objects.equals(locationId, another.locationId)
        && Objects.equals(housenumber, another.housenumber)
        && Objects.equals(streetname, another.streetname)
        && street.equals(another.street)
        && Objects.equals(city, another.city)
        && Objects.equals(county, another.county)
        && Objects.equals(countycode, another.countycode)
        && Objects.equals(state, another.state)
        && Objects.equals(statecode, another.statecode)
        && Objects.equals(country, another.country)
        && Objects.equals(macrocountry, another.macrocountry)
        && Objects.equals(countrycode, another.countrycode)
        && Objects.equals(postalcode, another.postalcode)
        && Objects.equals(layer, another.layer)
        && Objects.equals(source, another.source)
        && Objects.equals(accuracy, another.accuracy)
        && Objects.equals(confidence, another.confidence)
        && Objects.equals(label, another.label);
  }

  /**
   * Computes a hash code from attributes: {@code locationId}, {@code housenumber}, {@code streetname}, {@code street}, {@code city}, {@code county}, {@code countycode}, {@code state}, {@code statecode}, {@code country}, {@code macrocountry}, {@code countrycode}, {@code postalcode}, {@code layer}, {@code source}, {@code accuracy}, {@code confidence}, {@code label}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(locationId);
    h += (h << 5) + Objects.hashCode(housenumber);
    h += (h << 5) + Objects.hashCode(streetname);
    h += (h << 5) + street.hashCode();
    h += (h << 5) + Objects.hashCode(city);
    h += (h << 5) + Objects.hashCode(county);
    h += (h << 5) + Objects.hashCode(countycode);
    h += (h << 5) + Objects.hashCode(state);
    h += (h << 5) + Objects.hashCode(statecode);
    h += (h << 5) + Objects.hashCode(country);
    h += (h << 5) + Objects.hashCode(macrocountry);
    h += (h << 5) + Objects.hashCode(countrycode);
    h += (h << 5) + Objects.hashCode(postalcode);
    h += (h << 5) + Objects.hashCode(layer);
    h += (h << 5) + Objects.hashCode(source);
    h += (h << 5) + Objects.hashCode(accuracy);
    h += (h << 5) + Objects.hashCode(confidence);
    h += (h << 5) + Objects.hashCode(label);
    return h;
  }

  /**
   * Prints the immutable value {@code GeoAddress} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("GeoAddress")
        .omitNullValues()
        .add("locationId", locationId)
        .add("housenumber", housenumber)
        .add("streetname", streetname)
        .add("street", street)
        .add("city", city)
        .add("county", county)
        .add("countycode", countycode)
        .add("state", state)
        .add("statecode", statecode)
        .add("country", country)
        .add("macrocountry", macrocountry)
        .add("countrycode", countrycode)
        .add("postalcode", postalcode)
        .add("layer", layer)
        .add("source", source)
        .add("accuracy", accuracy)
        .add("confidence", confidence)
        .add("label", label)
        .toString();
  }

  /**
   * Jackson entry point: copies every attribute that was present in the JSON into a new instance.
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static GeoAddress fromJson(Json json) {
    GeoAddress.Builder builder = GeoAddress.builder();
    if (json.locationIdIsSet) {
      builder.locationId(json.locationId);
    }
    if (json.housenumberIsSet) {
      builder.housenumber(json.housenumber);
    }
    if (json.streetnameIsSet) {
      builder.streetname(json.streetname);
    }
    if (json.cityIsSet) {
      builder.city(json.city);
    }
    if (json.countyIsSet) {
      builder.county(json.county);
    }
    if (json.countycodeIsSet) {
      builder.countycode(json.countycode);
    }
    if (json.stateIsSet) {
      builder.state(json.state);
    }
    if (json.statecodeIsSet) {
      builder.statecode(json.statecode);
    }
    if (json.countryIsSet) {
      builder.country(json.country);
    }
    if (json.macrocountryIsSet) {
      builder.macrocountry(json.macrocountry);
    }
    if (json.countrycodeIsSet) {
      builder.countrycode(json.countrycode);
    }
    if (json.postalcodeIsSet) {
      builder.postalcode(json.postalcode);
    }
    if (json.layerIsSet) {
      builder.layer(json.layer);
    }
    if (json.sourceIsSet) {
      builder.source(json.source);
    }
    if (json.accuracyIsSet) {
      builder.accuracy(json.accuracy);
    }
    if (json.confidenceIsSet) {
      builder.confidence(json.confidence);
    }
    if (json.labelIsSet) {
      builder.label(json.label);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code GeoAddress} instance.
   *   @param locationId The value for the {@code locationId} attribute
   *   @param housenumber The value for the {@code housenumber} attribute
   *   @param streetname The value for the {@code streetname} attribute
   *   @param city The value for the {@code city} attribute
   *   @param county The value for the {@code county} attribute
   *   @param countycode The value for the {@code countycode} attribute
   *   @param state The value for the {@code state} attribute
   *   @param statecode The value for the {@code statecode} attribute
   *   @param country The value for the {@code country} attribute
   *   @param macrocountry The value for the {@code macrocountry} attribute
   *   @param countrycode The value for the {@code countrycode} attribute
   *   @param postalcode The value for the {@code postalcode} attribute
   *   @param layer The value for the {@code layer} attribute
   *   @param source The value for the {@code source} attribute
   *   @param accuracy The value for the {@code accuracy} attribute
   *   @param label The value for the {@code label} attribute
   * @return An immutable GeoAddress instance
   */
  public static GeoAddress of(Optional<String> locationId, Optional<String> housenumber, Optional<String> streetname, Optional<String> city, Optional<String> county, Optional<String> countycode, Optional<String> state, Optional<String> statecode, Optional<String> country, Optional<String> macrocountry, Optional<String> countrycode, Optional<String> postalcode, Optional<String> layer, Optional<String> source, Optional<String> accuracy, Optional<String> label) {
    return new GeoAddress(locationId, housenumber, streetname, city, county, countycode, state, statecode, country, macrocountry, countrycode, postalcode, layer, source, accuracy, label);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractGeoAddress} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * This is equivalent to calling the {@link #builder()} and setting each field.
   * @param instance The instance to copy
   * @return A copied immutable GeoAddress instance
   */
  static GeoAddress copyOf(AbstractOptimizationConfig.AbstractGeoAddress instance) {
    if (instance instanceof GeoAddress) {
      return (GeoAddress) instance;
    }
    return GeoAddress.builder()
        .locationId(instance.locationId())
        .housenumber(instance.housenumber())
        .streetname(instance.streetname())
        .city(instance.city())
        .county(instance.county())
        .countycode(instance.countycode())
        .state(instance.state())
        .statecode(instance.statecode())
        .country(instance.country())
        .macrocountry(instance.macrocountry())
        .countrycode(instance.countrycode())
        .postalcode(instance.postalcode())
        .layer(instance.layer())
        .source(instance.source())
        .accuracy(instance.accuracy())
        .confidence(instance.confidence())
        .label(instance.label())
        .build();
  }

  /**
   * Creates a builder for {@link GeoAddress GeoAddress}.
   * <pre>
   * GeoAddress.builder()
   *    .locationId(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#locationId() locationId}
   *    .housenumber(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#housenumber() housenumber}
   *    .streetname(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#streetname() streetname}
   *    .city(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#city() city}
   *    .county(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#county() county}
   *    .countycode(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#countycode() countycode}
   *    .state(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#state() state}
   *    .statecode(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#statecode() statecode}
   *    .country(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#country() country}
   *    .macrocountry(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#macrocountry() macrocountry}
   *    .countrycode(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#countrycode() countrycode}
   *    .postalcode(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#postalcode() postalcode}
   *    .layer(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#layer() layer}
   *    .source(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#source() source}
   *    .accuracy(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#accuracy() accuracy}
   *    .confidence(double) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#confidence() confidence}
   *    .label(String) // optional {@link AbstractOptimizationConfig.AbstractGeoAddress#label() label}
   *    .build();
   * </pre>
   * @return A new GeoAddress builder
   */
  public static GeoAddress.Builder builder() {
    return new GeoAddress.Builder();
  }

  /**
   * Builds instances of type {@link GeoAddress GeoAddress}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractGeoAddress", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_LOCATION_ID = 0x1L;
    private static final long OPT_BIT_HOUSENUMBER = 0x2L;
    private static final long OPT_BIT_STREETNAME = 0x4L;
    private static final long OPT_BIT_CITY = 0x8L;
    private static final long OPT_BIT_COUNTY = 0x10L;
    private static final long OPT_BIT_COUNTYCODE = 0x20L;
    private static final long OPT_BIT_STATE = 0x40L;
    private static final long OPT_BIT_STATECODE = 0x80L;
    private static final long OPT_BIT_COUNTRY = 0x100L;
    private static final long OPT_BIT_MACROCOUNTRY = 0x200L;
    private static final long OPT_BIT_COUNTRYCODE = 0x400L;
    private static final long OPT_BIT_POSTALCODE = 0x800L;
    private static final long OPT_BIT_LAYER = 0x1000L;
    private static final long OPT_BIT_SOURCE = 0x2000L;
    private static final long OPT_BIT_ACCURACY = 0x4000L;
    private static final long OPT_BIT_CONFIDENCE = 0x8000L;
    private static final long OPT_BIT_LABEL = 0x10000L;
    private long optBits;
    private @Nullable String locationId;
    private @Nullable String housenumber;
    private @Nullable String streetname;
    private @Nullable String city;
    private @Nullable String county;
    private @Nullable String countycode;
    private @Nullable String state;
    private @Nullable String statecode;
    private @Nullable String country;
    private @Nullable String macrocountry;
    private @Nullable String countrycode;
    private @Nullable String postalcode;
    private @Nullable String layer;
    private @Nullable String source;
    private @Nullable String accuracy;
    private @Nullable Double confidence;
    private @Nullable String label;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#locationId() locationId} attribute.
     * @param locationId The value for locationId 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder locationId(String locationId) {
      checkNotIsSet(locationIdIsSet(), "locationId");
      this.locationId = Objects.requireNonNull(locationId, "locationId");
      optBits |= OPT_BIT_LOCATION_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#locationId() locationId} to locationId.
     * @param locationId The value for locationId
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("locationId")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder locationId(Optional<String> locationId) {
      checkNotIsSet(locationIdIsSet(), "locationId");
      this.locationId = locationId.orElse(null);
      optBits |= OPT_BIT_LOCATION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#housenumber() housenumber} attribute.
     * @param housenumber The value for housenumber 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder housenumber(String housenumber) {
      checkNotIsSet(housenumberIsSet(), "housenumber");
      this.housenumber = Objects.requireNonNull(housenumber, "housenumber");
      optBits |= OPT_BIT_HOUSENUMBER;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#housenumber() housenumber} to housenumber.
     * @param housenumber The value for housenumber
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("housenumber")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder housenumber(Optional<String> housenumber) {
      checkNotIsSet(housenumberIsSet(), "housenumber");
      this.housenumber = housenumber.orElse(null);
      optBits |= OPT_BIT_HOUSENUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#streetname() streetname} attribute.
     * @param streetname The value for streetname 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder streetname(String streetname) {
      checkNotIsSet(streetnameIsSet(), "streetname");
      this.streetname = Objects.requireNonNull(streetname, "streetname");
      optBits |= OPT_BIT_STREETNAME;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#streetname() streetname} to streetname.
     * @param streetname The value for streetname
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("streetname")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder streetname(Optional<String> streetname) {
      checkNotIsSet(streetnameIsSet(), "streetname");
      this.streetname = streetname.orElse(null);
      optBits |= OPT_BIT_STREETNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#city() city} attribute.
     * @param city The value for city 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder city(String city) {
      checkNotIsSet(cityIsSet(), "city");
      this.city = Objects.requireNonNull(city, "city");
      optBits |= OPT_BIT_CITY;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#city() city} to city.
     * @param city The value for city
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("city")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder city(Optional<String> city) {
      checkNotIsSet(cityIsSet(), "city");
      this.city = city.orElse(null);
      optBits |= OPT_BIT_CITY;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#county() county} attribute.
     * @param county The value for county 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder county(String county) {
      checkNotIsSet(countyIsSet(), "county");
      this.county = Objects.requireNonNull(county, "county");
      optBits |= OPT_BIT_COUNTY;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#county() county} to county.
     * @param county The value for county
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("county")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder county(Optional<String> county) {
      checkNotIsSet(countyIsSet(), "county");
      this.county = county.orElse(null);
      optBits |= OPT_BIT_COUNTY;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#countycode() countycode} attribute.
     * @param countycode The value for countycode 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder countycode(String countycode) {
      checkNotIsSet(countycodeIsSet(), "countycode");
      this.countycode = Objects.requireNonNull(countycode, "countycode");
      optBits |= OPT_BIT_COUNTYCODE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#countycode() countycode} to countycode.
     * @param countycode The value for countycode
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("countycode")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder countycode(Optional<String> countycode) {
      checkNotIsSet(countycodeIsSet(), "countycode");
      this.countycode = countycode.orElse(null);
      optBits |= OPT_BIT_COUNTYCODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#state() state} attribute.
     * @param state The value for state 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder state(String state) {
      checkNotIsSet(stateIsSet(), "state");
      this.state = Objects.requireNonNull(state, "state");
      optBits |= OPT_BIT_STATE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#state() state} to state.
     * @param state The value for state
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("state")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder state(Optional<String> state) {
      checkNotIsSet(stateIsSet(), "state");
      this.state = state.orElse(null);
      optBits |= OPT_BIT_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#statecode() statecode} attribute.
     * @param statecode The value for statecode 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder statecode(String statecode) {
      checkNotIsSet(statecodeIsSet(), "statecode");
      this.statecode = Objects.requireNonNull(statecode, "statecode");
      optBits |= OPT_BIT_STATECODE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#statecode() statecode} to statecode.
     * @param statecode The value for statecode
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("statecode")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder statecode(Optional<String> statecode) {
      checkNotIsSet(statecodeIsSet(), "statecode");
      this.statecode = statecode.orElse(null);
      optBits |= OPT_BIT_STATECODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#country() country} attribute.
     * @param country The value for country 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder country(String country) {
      checkNotIsSet(countryIsSet(), "country");
      this.country = Objects.requireNonNull(country, "country");
      optBits |= OPT_BIT_COUNTRY;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#country() country} to country.
     * @param country The value for country
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("country")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder country(Optional<String> country) {
      checkNotIsSet(countryIsSet(), "country");
      this.country = country.orElse(null);
      optBits |= OPT_BIT_COUNTRY;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#macrocountry() macrocountry} attribute.
     * @param macrocountry The value for macrocountry 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder macrocountry(String macrocountry) {
      checkNotIsSet(macrocountryIsSet(), "macrocountry");
      this.macrocountry = Objects.requireNonNull(macrocountry, "macrocountry");
      optBits |= OPT_BIT_MACROCOUNTRY;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#macrocountry() macrocountry} to macrocountry.
     * @param macrocountry The value for macrocountry
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("macrocountry")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder macrocountry(Optional<String> macrocountry) {
      checkNotIsSet(macrocountryIsSet(), "macrocountry");
      this.macrocountry = macrocountry.orElse(null);
      optBits |= OPT_BIT_MACROCOUNTRY;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#countrycode() countrycode} attribute.
     * @param countrycode The value for countrycode 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder countrycode(String countrycode) {
      checkNotIsSet(countrycodeIsSet(), "countrycode");
      this.countrycode = Objects.requireNonNull(countrycode, "countrycode");
      optBits |= OPT_BIT_COUNTRYCODE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#countrycode() countrycode} to countrycode.
     * @param countrycode The value for countrycode
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("countrycode")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder countrycode(Optional<String> countrycode) {
      checkNotIsSet(countrycodeIsSet(), "countrycode");
      this.countrycode = countrycode.orElse(null);
      optBits |= OPT_BIT_COUNTRYCODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#postalcode() postalcode} attribute.
     * @param postalcode The value for postalcode 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder postalcode(String postalcode) {
      checkNotIsSet(postalcodeIsSet(), "postalcode");
      this.postalcode = Objects.requireNonNull(postalcode, "postalcode");
      optBits |= OPT_BIT_POSTALCODE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#postalcode() postalcode} to postalcode.
     * @param postalcode The value for postalcode
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("postalcode")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder postalcode(Optional<String> postalcode) {
      checkNotIsSet(postalcodeIsSet(), "postalcode");
      this.postalcode = postalcode.orElse(null);
      optBits |= OPT_BIT_POSTALCODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#layer() layer} attribute.
     * @param layer The value for layer 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder layer(String layer) {
      checkNotIsSet(layerIsSet(), "layer");
      this.layer = Objects.requireNonNull(layer, "layer");
      optBits |= OPT_BIT_LAYER;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#layer() layer} to layer.
     * @param layer The value for layer
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("layer")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder layer(Optional<String> layer) {
      checkNotIsSet(layerIsSet(), "layer");
      this.layer = layer.orElse(null);
      optBits |= OPT_BIT_LAYER;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#source() source} attribute.
     * @param source The value for source 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder source(String source) {
      checkNotIsSet(sourceIsSet(), "source");
      this.source = Objects.requireNonNull(source, "source");
      optBits |= OPT_BIT_SOURCE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#source() source} to source.
     * @param source The value for source
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("source")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder source(Optional<String> source) {
      checkNotIsSet(sourceIsSet(), "source");
      this.source = source.orElse(null);
      optBits |= OPT_BIT_SOURCE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#accuracy() accuracy} attribute.
     * @param accuracy The value for accuracy 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder accuracy(String accuracy) {
      checkNotIsSet(accuracyIsSet(), "accuracy");
      this.accuracy = Objects.requireNonNull(accuracy, "accuracy");
      optBits |= OPT_BIT_ACCURACY;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#accuracy() accuracy} to accuracy.
     * @param accuracy The value for accuracy
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("accuracy")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder accuracy(Optional<String> accuracy) {
      checkNotIsSet(accuracyIsSet(), "accuracy");
      this.accuracy = accuracy.orElse(null);
      optBits |= OPT_BIT_ACCURACY;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#confidence() confidence} attribute.
     * @param confidence The value for confidence 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder confidence(double confidence) {
      checkNotIsSet(confidenceIsSet(), "confidence");
      this.confidence = confidence;
      optBits |= OPT_BIT_CONFIDENCE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#confidence() confidence} to confidence.
     * @param confidence The value for confidence
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("confidence")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder confidence(Optional<Double> confidence) {
      checkNotIsSet(confidenceIsSet(), "confidence");
      this.confidence = confidence.orElse(null);
      optBits |= OPT_BIT_CONFIDENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoAddress#label() label} attribute.
     * @param label The value for label 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder label(String label) {
      checkNotIsSet(labelIsSet(), "label");
      this.label = Objects.requireNonNull(label, "label");
      optBits |= OPT_BIT_LABEL;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractGeoAddress#label() label} to label.
     * @param label The value for label
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("label")
    @CanIgnoreReturnValue 
    public final GeoAddress.Builder label(Optional<String> label) {
      checkNotIsSet(labelIsSet(), "label");
      this.label = label.orElse(null);
      optBits |= OPT_BIT_LABEL;
      return this;
    }

    /**
     * Builds a new {@link GeoAddress GeoAddress}.
     * @return An immutable instance of GeoAddress
     */
    public final GeoAddress build() {
      return new GeoAddress(
          locationId,
          housenumber,
          streetname,
          city,
          county,
          countycode,
          state,
          statecode,
          country,
          macrocountry,
          countrycode,
          postalcode,
          layer,
          source,
          accuracy,
          confidence,
          label);
    }

    private boolean locationIdIsSet() {
      return (optBits & OPT_BIT_LOCATION_ID) != 0;
    }

    private boolean housenumberIsSet() {
      return (optBits & OPT_BIT_HOUSENUMBER) != 0;
    }

    private boolean streetnameIsSet() {
      return (optBits & OPT_BIT_STREETNAME) != 0;
    }

    private boolean cityIsSet() {
      return (optBits & OPT_BIT_CITY) != 0;
    }

    private boolean countyIsSet() {
      return (optBits & OPT_BIT_COUNTY) != 0;
    }

    private boolean countycodeIsSet() {
      return (optBits & OPT_BIT_COUNTYCODE) != 0;
    }

    private boolean stateIsSet() {
      return (optBits & OPT_BIT_STATE) != 0;
    }

    private boolean statecodeIsSet() {
      return (optBits & OPT_BIT_STATECODE) != 0;
    }

    private boolean countryIsSet() {
      return (optBits & OPT_BIT_COUNTRY) != 0;
    }

    private boolean macrocountryIsSet() {
      return (optBits & OPT_BIT_MACROCOUNTRY) != 0;
    }

    private boolean countrycodeIsSet() {
      return (optBits & OPT_BIT_COUNTRYCODE) != 0;
    }

    private boolean postalcodeIsSet() {
      return (optBits & OPT_BIT_POSTALCODE) != 0;
    }

    private boolean layerIsSet() {
      return (optBits & OPT_BIT_LAYER) != 0;
    }

    private boolean sourceIsSet() {
      return (optBits & OPT_BIT_SOURCE) != 0;
    }

    private boolean accuracyIsSet() {
      return (optBits & OPT_BIT_ACCURACY) != 0;
    }

    private boolean confidenceIsSet() {
      return (optBits & OPT_BIT_CONFIDENCE) != 0;
    }

    private boolean labelIsSet() {
      return (optBits & OPT_BIT_LABEL) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of GeoAddress is strict, attribute is already set: ".concat(name));
    }
  }

  /**
   * Holder that Jackson fills while reading JSON; {@link GeoAddress#fromJson(Json)} turns it into a {@link GeoAddress}.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractGeoAddress", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  static final class Json extends AbstractOptimizationConfig.AbstractGeoAddress {
    @Nullable Optional<String> locationId = Optional.empty();
    boolean locationIdIsSet;
    @Nullable Optional<String> housenumber = Optional.empty();
    boolean housenumberIsSet;
    @Nullable Optional<String> streetname = Optional.empty();
    boolean streetnameIsSet;
    @Nullable Optional<String> city = Optional.empty();
    boolean cityIsSet;
    @Nullable Optional<String> county = Optional.empty();
    boolean countyIsSet;
    @Nullable Optional<String> countycode = Optional.empty();
    boolean countycodeIsSet;
    @Nullable Optional<String> state = Optional.empty();
    boolean stateIsSet;
    @Nullable Optional<String> statecode = Optional.empty();
    boolean statecodeIsSet;
    @Nullable Optional<String> country = Optional.empty();
    boolean countryIsSet;
    @Nullable Optional<String> macrocountry = Optional.empty();
    boolean macrocountryIsSet;
    @Nullable Optional<String> countrycode = Optional.empty();
    boolean countrycodeIsSet;
    @Nullable Optional<String> postalcode = Optional.empty();
    boolean postalcodeIsSet;
    @Nullable Optional<String> layer = Optional.empty();
    boolean layerIsSet;
    @Nullable Optional<String> source = Optional.empty();
    boolean sourceIsSet;
    @Nullable Optional<String> accuracy = Optional.empty();
    boolean accuracyIsSet;
    @Nullable Optional<Double> confidence = Optional.empty();
    boolean confidenceIsSet;
    @Nullable Optional<String> label = Optional.empty();
    boolean labelIsSet;

    @JsonProperty("locationId")
    public final void setLocationId(Optional<String> locationId) {
      this.locationId = locationId;
      this.locationIdIsSet = true;
    }

    @JsonProperty("housenumber")
    public final void setHousenumber(Optional<String> housenumber) {
      this.housenumber = housenumber;
      this.housenumberIsSet = true;
    }

    @JsonProperty("streetname")
    public final void setStreetname(Optional<String> streetname) {
      this.streetname = streetname;
      this.streetnameIsSet = true;
    }

    @JsonProperty("city")
    public final void setCity(Optional<String> city) {
      this.city = city;
      this.cityIsSet = true;
    }

    @JsonProperty("county")
    public final void setCounty(Optional<String> county) {
      this.county = county;
      this.countyIsSet = true;
    }

    @JsonProperty("countycode")
    public final void setCountycode(Optional<String> countycode) {
      this.countycode = countycode;
      this.countycodeIsSet = true;
    }

    @JsonProperty("state")
    public final void setState(Optional<String> state) {
      this.state = state;
      this.stateIsSet = true;
    }

    @JsonProperty("statecode")
    public final void setStatecode(Optional<String> statecode) {
      this.statecode = statecode;
      this.statecodeIsSet = true;
    }

    @JsonProperty("country")
    public final void setCountry(Optional<String> country) {
      this.country = country;
      this.countryIsSet = true;
    }

    @JsonProperty("macrocountry")
    public final void setMacrocountry(Optional<String> macrocountry) {
      this.macrocountry = macrocountry;
      this.macrocountryIsSet = true;
    }

    @JsonProperty("countrycode")
    public final void setCountrycode(Optional<String> countrycode) {
      this.countrycode = countrycode;
      this.countrycodeIsSet = true;
    }

    @JsonProperty("postalcode")
    public final void setPostalcode(Optional<String> postalcode) {
      this.postalcode = postalcode;
      this.postalcodeIsSet = true;
    }

    @JsonProperty("layer")
    public final void setLayer(Optional<String> layer) {
      this.layer = layer;
      this.layerIsSet = true;
    }

    @JsonProperty("source")
    public final void setSource(Optional<String> source) {
      this.source = source;
      this.sourceIsSet = true;
    }

    @JsonProperty("accuracy")
    public final void setAccuracy(Optional<String> accuracy) {
      this.accuracy = accuracy;
      this.accuracyIsSet = true;
    }

    @JsonProperty("confidence")
    public final void setConfidence(Optional<Double> confidence) {
      this.confidence = confidence;
      this.confidenceIsSet = true;
    }

    @JsonProperty("label")
    public final void setLabel(Optional<String> label) {
      this.label = label;
      this.labelIsSet = true;
    }

    @Override
    public final Optional<String> locationId() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> housenumber() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> streetname() { throw new UnsupportedOperationException(); }
    @JsonIgnore
    @Override
    public final Optional<String> street() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> city() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> county() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> countycode() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> state() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> statecode() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> country() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> macrocountry() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> countrycode() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> postalcode() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> layer() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> source() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> accuracy() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Double> confidence() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> label() { throw new UnsupportedOperationException(); }
  }
}
