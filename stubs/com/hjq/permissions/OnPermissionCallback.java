// Stands in for the permission library's result callback (d.d.a.e_2), called by d.d.a.k:
// b(granted, allGranted) with the permissions granted, a(denied, never) with the ones refused
// (never: the system will no longer ask for them).
package d.d.a;

import java.util.List;

public interface e_2 {
    void b(List<String> granted, boolean allGranted);

    void a(List<String> denied, boolean never);
}
