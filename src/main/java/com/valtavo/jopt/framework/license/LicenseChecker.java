/*
 * Decides whether a license permits an optimization run. checkLicense parses a JSON license
 * descriptor, using an embedded payload when given an empty string, and streams its text to the
 * optimization's status streamer. It then checks that the stored key matches the one
 * LicenseCrypto.deriveKey recomputes and runs LicenseRule.evaluate on each module. Every resulting
 * status other than 1 is streamed, and the run passes only if no status is 3 or 4. The static
 * helpers share no state; the instance fields only hold the date definition and connection list
 * given to the constructor.
 */
package com.valtavo.jopt.framework.license;

import com.valtavo.jopt.framework.license.container.ContainerLimitation;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.ConnectionProviderInvoker;
import com.valtavo.jopt.member.unit.nodeedge.time.DateDef;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LicenseChecker {

    /**
     * Scrambled default license text, read through LicenseCrypto.unscramble only when checkLicense
     * receives an empty JSON string.
     */
    private static final String encodedPayload = "ZXJlbyIibzE3ZjRzcHNjbGYuYmtyOHNwImVsbTA5OSJuImE6c2EgYWVJZG9uaXIiQ291dTpsMGNkZWVtdWYgNTNlLGQub21lbkMgdG84MmQ1MkIxb2VkbWVpIGkiOTQ5YzdmZSJzZTBjODRlZGRpOSA6Ny5zZDpuZWZQIGkwdHBycjIsLVVudG8tSXsiOXRjWzBpdnsgaWUiOnltdDh3bX0gdi0ibiIgaXMzS25vbyJud3YiIiJVciI4bE0sZSBlZjp9dXAwIjUib3ZtXVYiImlMaXRpdSIxdHQ6ZGgieHR3Y2k6UCxsInk4YWU3YToibGlhInUgZTEgb3QiZSxhYTEsImNvb0xseDk1d2FFQmMxdG5uZGI=";
    private DateDef dateDef;
    private List<ConnectionProviderInvoker> connections;

    private LicenseChecker() {
    }

    public LicenseChecker(DateDef dateDef, List<ConnectionProviderInvoker> connectionData) {
        this.dateDef = dateDef;
        this.connections = connectionData;
    }

    /**
     * Returns false for a null optimization, and true without reading any license when the
     * optimization has no algorithms configured. json must not be null, since isEmpty is called on
     * it; callers pass an empty string to use the embedded payload.
     */
    public static boolean checkLicense(IOptimization opti, String json) {
        if (opti == null) {
            return false;
        }

        if (opti.getOptimizationScheme().getOptimizationAlgorithms().isEmpty()) {
            return true;
        }

        if (json.isEmpty()) {
            json = LicenseCrypto.unscramble(encodedPayload);
        }


        JsonLicenseDescriptor descriptor;
        // A parse failure is reported as a single status 4 carrying a scrambled message, and the
        // run is refused.
        try {
            descriptor = JsonLicenseDescriptor.fromJson(json);
        } catch (JsonProcessingException e) {
            List<LicenseStatus> statuses = new ArrayList<>();
            statuses.add(new LicenseStatus(Optional.of("VWtycmVydyBub29ubg=="), 4));
            streamStatuses(opti, statuses);
            return false;
        }

        if (opti == null || descriptor == null) {
            return false;
        }
        // The descriptor is streamed before any validation, so its details appear even when the
        // check then fails.
        opti.getOptimizationSetup().getPropertyProvider().getStatusStreamer().stream(StatusCode.STATUS_INFO, descriptor.toString());
        List<LicenseStatus> statuses = new ArrayList<>();

        // A key mismatch stops here, before any module rule is evaluated.
        if (!isSignatureValid(descriptor)) {
            statuses.add(new LicenseStatus(Optional.of("VWtycmVydyBub29ubg=="), 4));
            streamStatuses(opti, statuses);
            return false;
        }

        statuses.addAll(runRules(opti, descriptor));

        streamStatuses(opti, statuses);

        if (statuses.isEmpty()) {
            return true;
        }

        // runRules returns either one status of 3 or 4, or only status 2 entries, so this passes
        // exactly when no module failed. For example, [2, 2] passes and [3] fails.
        if (statuses.stream().allMatch(status -> status.getStatus() != 4 && status.getStatus() != 3)) {
            return true;
        }

        return false;
    }

    /**
     * Follows the same flow as checkLicense after parsing, for a descriptor that is already built:
     * it streams the descriptor, checks the key, runs the rules and judges the result with
     * isPassing.
     */
    private static boolean verifyLicense(IOptimization opti, JsonLicenseDescriptor descriptor) {
        if (opti == null || descriptor == null) {
            return false;
        }
        streamLicenseInfo(opti, descriptor);

        List<LicenseStatus> statuses = new ArrayList<>();
        if (!isSignatureValid(descriptor)) {
            statuses.add(new LicenseStatus(Optional.of("VWtycmVydyBub29ubg=="), 4));
            streamStatuses(opti, statuses);
            return false;
        }

        statuses.addAll(runRules(opti, descriptor));

        streamStatuses(opti, statuses);

        return isPassing(statuses);
    }


    /**
     * Status 1 entries are skipped, so only other outcomes reach the streamer, each as the
     * unscrambled text from LicenseStatus.toString.
     */
    private static void streamStatuses(IOptimization opti, List<LicenseStatus> statuses) {
        statuses.stream()
                .filter(s -> s.getStatus() != 1)
                .forEach(s -> opti.getOptimizationSetup().getPropertyProvider().getStatusStreamer().stream(StatusCode.STATUS_INFO, s.toString()));
    }

    private static void streamLicenseInfo(IOptimization opti, JsonLicenseDescriptor descriptor) {
        opti.getOptimizationSetup().getPropertyProvider().getStatusStreamer().stream(StatusCode.STATUS_INFO, descriptor.toString());
    }

    // Statuses 3 and 4 fail the check
    private static boolean isPassing(List<LicenseStatus> statuses) {
        if (statuses.isEmpty()) {
            return true;
        }

        if (statuses.stream().allMatch(status -> status.getStatus() != 4 && status.getStatus() != 3)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the same status list as verifyLicense but streams nothing; an invalid key yields only
     * the single status 4 entry.
     */
    private static List<LicenseStatus> collectStatuses(IOptimization opti, JsonLicenseDescriptor descriptor) {
        List<LicenseStatus> statuses = new ArrayList<>();

        if (!isSignatureValid(descriptor)) {
            statuses.add(new LicenseStatus(Optional.of("VWtycmVydyBub29ubg=="), 4));
            return statuses;
        }

        statuses.addAll(runRules(opti, descriptor));
        return statuses;
    }

    /**
     * A descriptor is valid only when its key equals the string deriveKey computes from its other
     * fields. Missing required fields, serialization errors and charset errors all count as
     * invalid.
     */
    private static boolean isSignatureValid(JsonLicenseDescriptor descriptor) {
        try {
            Optional<String> optionalHash = LicenseCrypto.deriveKey(descriptor);
            if (!optionalHash.isPresent()) {
                return false;
            }
            String hashAdmin = optionalHash.get();
            return hashAdmin.equals(descriptor.key());
        } catch (JsonProcessingException | UnsupportedEncodingException e) {
            return false;
        }
    }

    /**
     * Each module is evaluated. If one returns 3 or 4, the method pauses two seconds and returns
     * only that status. Otherwise every module is evaluated a second time and only the status 2
     * results are kept, so status 1 results are dropped.
     */
    private static List<LicenseStatus> runRules(IOptimization opti, JsonLicenseDescriptor descriptor) {
        Optional<LicenseStatus> firstBad = descriptor.modules().stream()
                .map(r -> r.evaluate(opti))
                .filter(status -> status.getStatus() == 4 || status.getStatus() == 3)
                .findAny();

        List<LicenseStatus> statuses = new ArrayList<>();
        if (firstBad.isPresent()) {
            try {
                TimeUnit.SECONDS.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, so the caller's thread still sees the interruption
                // after the pause is cut short.
                Thread.currentThread().interrupt();
            }
            statuses.add(0, firstBad.get());
            return statuses;
        }

        List<LicenseStatus> missingStatuses = descriptor.modules().stream()
                .map(r -> r.evaluate(opti))
                .filter(status -> status.getStatus() == 2)
                .collect(Collectors.toList());
        return missingStatuses;
    }

    /**
     * Yields a status 4 with no message only when three things hold: the key is not exempt, a
     * container limit module sets a limit below 1000, and the process runs in Docker. Every other
     * path yields empty. For example, a limit of 5 inside a container fails, while a limit of 1000
     * does not.
     */
    private static Optional<LicenseStatus> checkContainerLimit(JsonLicenseDescriptor descriptor) {
        // Keys that start with PUBLIC or TRIAL, or contain CONTAINER anywhere, skip the container
        // limit entirely.
        if (descriptor.key().startsWith("PUBLIC")
                || descriptor.key().startsWith("TRIAL")
                || descriptor.key().contains("CONTAINER")) {
            return Optional.empty();
        }

        Optional<ContainerLimitation> containerLimitation = descriptor.modules().stream()
                .filter(ContainerLimitation.class::isInstance)
                .map(ContainerLimitation.class::cast)
                .findAny();

        if (!containerLimitation.isPresent()) {
            return Optional.empty();
        }
        int containers = containerLimitation.get().getContainerLimit();
        if (containers >= 1000) {
            return Optional.empty();
        }

        if (isRunningInDocker()) {
            return Optional.of(new LicenseStatus(Optional.empty(), 4));
        }
        return Optional.empty();
    }

    /**
     * Treats the process as containerized when any line of process 1's cgroup file contains
     * /docker. A missing or unreadable file, as on systems without /proc, gives false.
     */
    public static boolean isRunningInDocker() {
        try (Stream<String> stream =
                     Files.lines(Paths.get("/proc/1/cgroup"))) {
            return stream.anyMatch(line -> line.contains("/docker"));
        } catch (IOException e) {
            return false;
        }
    }


    public List<ConnectionProviderInvoker> getConnections() {
        return connections;
    }

    public DateDef getDateDef() {
        return dateDef;
    }
}
