/*
 * Provides channels for URIs whose scheme is "dns" and returns null for any other scheme, so a
 * different provider can take them. The URI path, minus its leading slash, becomes the target name
 * of a new DnsChannel. Every instance reports itself ready at priority 5.
 */
package bili;

import java.net.URI;

public final class DnsChannelProvider extends ChannelProvider {
  @Override
  public ManagedChannel newChannel(URI uri, ManagedChannel.ChannelOptions channelOptions) {
    if ("dns".equals(uri.getScheme())) {
      String targetPath = DanmakuSettingsKt.requireNonNullMessage(uri.getPath(), "targetPath");
      DanmakuSettingsKt.checkArgumentPair(
          targetPath.startsWith("/"),
          "the path component (%s) of the target (%s) must start with '/'",
          targetPath,
          uri);
      // Dropping the leading slash turns "/svc:443" into the name "svc:443".
      String name = targetPath.substring(1);
      Object config = DnsChannel.CONFIG;
      uri.getAuthority();
      // Each call builds a fresh DnsResolverFactory but shares one executor, and passes an
      // Android-environment flag derived from this class's loader.
      return new DnsChannel(
          name,
          channelOptions,
          GrpcExecutors.SHARED_CHANNEL_EXECUTOR,
          new DnsResolverFactory(),
          DanmakuSettingsKt.isAndroidEnvironment(DnsChannelProvider.class.getClassLoader()));
    }
    return null;
  }

  @Override
  public String getScheme() {
    return "dns";
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public int getPriority() {
    return 5;
  }
}
