// Stand-in for PermissionsDispatcher's permissions.dispatcher.PermissionRequest (not served by any registry):
// the request a rationale screen runs once the user agrees to be asked again.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();
}
