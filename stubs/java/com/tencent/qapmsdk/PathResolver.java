// Stand-in for the APM SDK's URL path rule (com.tencent.qapm:qapmsdk, not served), with the member the copied
// ResolverHolder implements.
package com.tencent.qapmsdk;

public interface PathResolver {

    String resolve(String dirtyPath);
}
