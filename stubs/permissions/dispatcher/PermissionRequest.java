/*
 * Stand-in for PermissionsDispatcher's PermissionRequest (permissions.dispatcher, not served on
 * Maven Central): a pending permission request that the user goes on with or cancels.
 */
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
