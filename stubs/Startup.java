import com.me.opmanager.extranet.remote.operations.probe.InitializeProbe;

/** Does the host server's part: starts the probe role. */
public final class Startup {

    public static void main(final String[] args) {
        new InitializeProbe().initialize();
    }
}
