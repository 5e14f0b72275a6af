/*
 * Connects an optimization's event streams to a listener, and separately turns legacy license key
 * strings into license objects through a license manager. bindListener subscribes the listener to
 * each replay subject of an OptimizationEvents and returns a future tied to the final result. For
 * most event kinds it calls two overloads of the matching callback for each event. The resolve
 * path looks the key up in fixed tables, picks an expiry time by which table holds it, and asks
 * the stored licenseManager to build the license. A key in no table yields a license built with a
 * false flag and an expiry of epoch zero.
 */
package com.valtavo.jopt.framework.body.event;

import com.valtavo.jopt.framework.licensing.IRapotLicense;
import com.valtavo.jopt.framework.licensing.LegacyLicenseResolver;
import com.valtavo.jopt.framework.licensing.LicenseManagerImpl;
import com.valtavo.jopt.framework.licensing.RapoptLicense;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class LicensedEventBinder implements LegacyLicenseResolver {

  private LicensedEventBinder() {}

  /**
   * The subjects replay buffered events, so subscribing after events were emitted still delivers
   * the latest ones, up to each subject's buffer size. errorConsumer receives an error signalled
   * on any subject.
   */
  public static CompletableFuture<Void> bindListener(IOptimizationEventListener listener, OptimizationEvents events, Consumer<? super Throwable> errorConsumer) {
    events.requestedresult.subscribe(
        listener::requestedAsynchronousOptimizationResult,
        errorConsumer
        );
    events.beforeNodeFilteringResult.subscribe(
        listener::onBeforeNodeFilteringOptimizationResult,
        errorConsumer
        );
    events.afterNodeFilteringResult.subscribe(
        listener::onAfterNodeFilteringOptimizationResult,
        errorConsumer
        );
    // Each progress event reaches the listener twice: first as its progress string, then as the
    // progress object.
    events.progress.subscribe(
        progress -> {
          listener.onProgress(progress.getProgressString());
          listener.onProgress(progress);
        },
        errorConsumer
        );
    // For errors, warnings and status alike, the object overload runs first, then the int/String
    // overload, whose int is read from the event's code object.
    events.error.subscribe(
        err -> {
          listener.onError(err);
          listener.onError(err.getCode().getCode(), err.toString());
        },
        errorConsumer
        );
    events.warning.subscribe(
        warn -> {
          listener.onWarning(warn);
          listener.onWarning(warn.getCode().getCode(), warn.toString());
        },
        errorConsumer
        );
    events.status.subscribe(
        status -> {
          listener.onStatus(status);
          listener.onStatus(status.getCode().getCode(), status.toString());
        },
        errorConsumer
        );
    // The int/String overload also receives the code message and the event's filter reasons list.
    events.nodeFiltering.subscribe(
        ev -> {
          listener.onNodeFiltering(ev);
          listener.onNodeFiltering(ev.getCode().getCode(), ev.getCode().getCodeMessage(), ev.getFilterReasons());
        },
        errorConsumer
        );
    events.requestCodeExecutionDone.subscribe(
        listener::onRequestCodeExecutionDone,
        errorConsumer
        );
    // The returned future completes only after the listener has received the result. If result
    // completes exceptionally, the callback is skipped and the returned future completes
    // exceptionally as well.
    return events.result
        .thenAccept(result -> {
          listener.onAsynchronousOptimizationResult(result);
        });
  }
  
  private LicenseManagerImpl licenseManager;
  /**
   * buildLicense calls licenseManager for every key, known or unknown, so it must be set through
   * this constructor before resolve is used.
   */
  public LicensedEventBinder(LicenseManagerImpl licenseManager) {
    this.licenseManager = licenseManager;
  }

  @Override
  public IRapotLicense resolve(String legacyKey) {
    return buildLicense(legacyKey);
  }
  
  /**
   * The tables are rebuilt on every call, and matching is by exact string, including the part
   * after the colon in the second table. One Date object is mutated before each createLicense
   * call.
   */
  private IRapotLicense buildLicense(String legacyKey) {
    final String valuePinoDn01 = "TMP-DNA";

    /* Keys for no time limit */
    final Map<String, String> legacyKeysNone = new HashMap<>();

    /* Keys issued in 2013 */
    final Map<String, String> legacyKeys2013 = new HashMap<>();
    legacyKeys2013.put("ABBA-DN08-2013-2A5Z-38V6-HCF2", valuePinoDn01);
    legacyKeys2013.put("MODE-DN09-2013-LK7B-3DEP-BECH", valuePinoDn01);
    legacyKeys2013.put("INCO-DN10-2013-LJ6T-NTAC-BN6G", valuePinoDn01);
    legacyKeys2013.put("CLDI-DN11-2013-KKJ5-O77F-OFBD", valuePinoDn01);
    legacyKeys2013.put("SIBE-DN12-2013-LJ6T-DAAA-99GB", valuePinoDn01);

    
    /* Keys issued in 2014 */
    final Map<String, String> legacyKeys2014 = new HashMap<>();
    legacyKeys2014.put("PINO-DN01-2014-TO8Z-OB8T-D445:20180101", valuePinoDn01);
    legacyKeys2014.put("GRIG-DN02-2014-IIER-UPS8-3328:20180201", valuePinoDn01);
    legacyKeys2014.put("LUXX-DN03-2014-9EE9-MM65-AJHG:20180301", valuePinoDn01);
    legacyKeys2014.put("TICS-DN04-2014-ZTE2-9EE9-OPS8:20180401", valuePinoDn01);
    legacyKeys2014.put("HOAX-DN05-2014-LLKM-KIKA-II67:20180501", valuePinoDn01);
    legacyKeys2014.put("TERE-DN06-2014-JEDI-UR8T-KIKA:20180601", valuePinoDn01);
    legacyKeys2014.put("TRON-DN07-2014-JF6S-KIKA-7GBN:20180701", valuePinoDn01);
    legacyKeys2014.put("COCA-DN08-2014-KIKA-KR7I-8AIG:20180801", valuePinoDn01);
    legacyKeys2014.put("QUIZ-DN09-2014-CAFF-KIKA-ANA5:20180901", valuePinoDn01);
    legacyKeys2014.put("NEON-DN10-2014-ALPH-T75Z-KIKA:20181001", valuePinoDn01);
    legacyKeys2014.put("NEWY-DN11-2014-EP6Y-KIKA-773R:20181101", valuePinoDn01);
    legacyKeys2014.put("HYPE-DN12-2014-KIKA-IIZ7-TORA:20181201", valuePinoDn01);
    
    Date expiryTime = new Date();
    // A key absent from a map yields the empty default, so its branch below is skipped. A key in
    // no table leaves license null.
    String value = (String) legacyKeysNone.getOrDefault(legacyKey, "");
    String value1 = (String) legacyKeys2013.getOrDefault(legacyKey, "");
    String value2 = (String) legacyKeys2014.getOrDefault(legacyKey, "");
    IRapotLicense license = null;
    
    final String defaultValue = "0.0.0";
    if (!value.isEmpty()) {
      /* Expiry time set to some time in the year 3554 */
      expiryTime.setTime(50000000000000l);
      license = licenseManager.createLicense(value, expiryTime, defaultValue, true);
    }
    // The branches are not exclusive: each later match replaces the license, so the last matching
    // table decides.
    if (!value1.isEmpty()) {
      /* Expiry time set to 31 Dec 2017 (CET) */
      expiryTime.setTime(1514674800000l);
      license = licenseManager.createLicense(value1, expiryTime, defaultValue, true);
    }
    if (!value2.isEmpty()) {
      /* Expiry time set to 31 Dec 2018 (CET) */
      expiryTime.setTime(1546210800000l);
      license = licenseManager.createLicense(value2, expiryTime, defaultValue, true);
    }
    // The cast requires createLicense to return a RapoptLicense here; otherwise a
    // ClassCastException is thrown before the fixed key is set.
    if (license == null) {
      /* Unknown key: already expired, invalid license */
      expiryTime.setTime(0l);
      license = licenseManager.createLicense("INVALID", expiryTime, defaultValue, false);
      ((RapoptLicense)license).setKey("00000000000000000000000");
    }
    return license;
  }
}
