/*
 * Result callback; LantaRenEngine sends 0 on success and -1 for rejected parameters.
 */
package lantaren.log;

public interface RoomResultCallback {
    void onResult(int code, String msg);
}
