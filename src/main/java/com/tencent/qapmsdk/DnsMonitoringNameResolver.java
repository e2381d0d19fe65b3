/*
 * Wraps a gRPC NameResolver to time name resolution. start notes the time, hands the delegate a
 * wrapping listener, and on the first result reports the resolved addresses with the start and end
 * times to GrpcInterceptorHelper. refresh, shutdown and errors pass straight through. Results are
 * still forwarded to the caller's listener, whether or not the timing succeeds. The object
 * reported along with the times is read out of the caller's listener by reflection, and a second
 * field path is tried when the first one fails.
 */
package com.tencent.qapmsdk;

import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.impl.instrumentation.grpc.GrpcInterceptorHelper;

import io.grpc.EquivalentAddressGroup;
import io.grpc.NameResolver;
import io.grpc.Status;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

public class DnsMonitoringNameResolver  extends NameResolver {
    public final NameResolver delegate;

    /**
     * This flag belongs to each instance, so only the first result of each resolver is timed.
     * Later refresh results are forwarded without timing.
     */
    public boolean resultReceived = false;
    /**
     * This flag is shared by all instances. Once any timing attempt throws, timing stops for every
     * resolver for the rest of the process.
     */
    public static volatile boolean hooked = false;

    public final String authority;

    public DnsMonitoringNameResolver(NameResolver delegate, String authority) {
        this.delegate = delegate;
        this.authority = authority;
    }

    @Override
    public String getServiceAuthority() {
        return authority;
    }

    @Override
    public void refresh() {
        delegate.refresh();
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public void start(final NameResolver.Listener2 listener) {
        // The time is taken before delegate.start, so the measured span covers the whole
        // resolution up to the first result.
        long start = System.currentTimeMillis();
        NameResolver.Listener2 listenerDelegate = new NameResolver.Listener2() {
            @Override
            public void onError(Status status) {
                listener.onError(status);
            }

            @Override
            public void onResult(NameResolver.ResolutionResult resolutionResult) {
                if (!resultReceived && !hooked) {
                    try {
                        Object delegate = null;
                        boolean grpc_1_57 = false;
                        try {
                            // Reads delegateListener from the caller's listener, then the this$0
                            // field of that object. If either step throws, the fallback below
                            // reads this$0 from the listener itself.
                            delegate = ReflectionHelper.of(listener.getClass()).getField("delegateListener").get(listener);
                            delegate = ReflectionHelper.of(delegate.getClass()).getField("this$0").get(delegate);
                        } catch (Throwable ignore) {
                            // may be for grpc 1.57.0
                            grpc_1_57 = true;

                            Logger.INSTANCE.w("QAPM_grpc_DnsMonitoringNameResolver", "grpc get delegateListener fail, may be grpc ver less than 1.57.0, try 1.57.0 way now");
                        }
                        if (grpc_1_57) {
                            delegate = ReflectionHelper.of(listener.getClass()).getField("this$0").get(listener);
                        }

                        // When the address list is null, the timing is still reported, with an
                        // empty list of addresses.
                        List<EquivalentAddressGroup> addressGroups = resolveAddresses(resolutionResult);

                        List<SocketAddress> addresses = new ArrayList<SocketAddress>();
                        if (addressGroups != null) {
                            for (EquivalentAddressGroup addressGroup : addressGroups) {
                                addresses.addAll(addressGroup.a);
                            }
                        }

                        GrpcInterceptorHelper.addDnsTimestamp(
                                delegate,
                                addresses,
                                start,
                                System.currentTimeMillis());
                    } catch (Throwable e) {
                        // A failure in reflection or in reporting turns off timing for every
                        // instance, but it never stops the result from being delivered below.
                        hooked =  true;
                        Logger.INSTANCE.e("QAPM_grpc_DnsMonitoringNameResolver",
                                com.google.android.material.internal.y_2.a(e,
                                        new StringBuilder("grpc addDnsTimestamp error: ")));
                    }
                }
                resultReceived = true;
                listener.onResult(resolutionResult);
            }
        };
        delegate.start(listenerDelegate);
    }

    /**
     * Tries getAddressesOrError().getValue() first. If that throws or gives null, it falls back to
     * getAddresses(). Calling both by reflection means a missing method shows up as a caught
     * Throwable. The method returns null when both attempts fail.
     */
    public final List<EquivalentAddressGroup> resolveAddresses(NameResolver.ResolutionResult resolutionResult) {
        List<EquivalentAddressGroup> addressGroups = null;
        try {
            Object addressesOrError = ReflectionHelper.of(resolutionResult.getClass())
                    .getMethod("getAddressesOrError", new Class[0]).invoke(resolutionResult, null);

            addressGroups = (List<EquivalentAddressGroup>) ReflectionHelper.of(addressesOrError.getClass())
                    .getMethod("getValue", new Class[0]).invoke(addressesOrError, null);
        } catch (Throwable ignore) {
            // may be for grpc 1.68.1
            Logger.INSTANCE.w("QAPM_grpc_DnsMonitoringNameResolver", "grpc getAddressesOrError fail, may be grpc ver less than 1.68.1, try 1.68.1 way now");
        }

        if (addressGroups == null) {
            try {
                addressGroups = (List<EquivalentAddressGroup>) ReflectionHelper.of(resolutionResult.getClass())
                        .getMethod("getAddresses", new Class[0]).invoke(resolutionResult, null);
            } catch (Throwable e) {
                Logger.INSTANCE.e("QAPM_grpc_DnsMonitoringNameResolver",
                        com.google.android.material.internal.y_2.a(e,
                                new StringBuilder("grpc getAddresses fail, may be grpc is obfuscation: ")));
            }
        }
        return addressGroups;
    }

}
