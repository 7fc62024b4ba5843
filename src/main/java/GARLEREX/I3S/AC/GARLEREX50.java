/*
 * Binds Java to a native library: the static initializer loads a platform-specific library file
 * before any native method here can run, and the native methods take text and file names as byte
 * arrays. The library path comes from KWDSettings.rootPath and KWDSettings.osType, so both must be
 * set before this class is first used.
 */
package GARLEREX.I3S.AC;

import edu.valtarix.keyword.util.KWDSettings;

public class GARLEREX50 {

    static {
        // Runs once, when the class is initialized; if System.load fails, it throws
        // UnsatisfiedLinkError and the class cannot be used.
        System.load(findPathOfLibrary());
    }

    public enum eCodeType {

        CODE_TYPE_UNKNOWN,
        CODE_TYPE_ASCII,
        CODE_TYPE_GB,
        CODE_TYPE_UTF8,
        CODE_TYPE_BIG5
    }

    public native boolean GARLEREX_Init(byte[] sInitDirPath);

    public native boolean GARLEREX_Exit();

    public native int GARLEREX_ImportUserDictFile(byte[] UserDictFileName, int nCodeType);

    public native int GARLEREX_SaveTheUsrDic();

    public native int GARLEREX_SetPOSmap(int nPOSmap);

    public native boolean GARLEREX_FileProcess(byte[] sSrcFileName, eCodeType eCT,
            int bPOStagged, byte[] sDstFileName);

    public native byte[] GARLEREX_ParagraphProcess(byte[] sSrc, eCodeType eCT, int bPOStagged);

    public native byte[] nativeProcAPara(byte[] sTmp, int bPOStagged, int nLen);

    // Picks the native library matching the current OS and architecture
    private static String findPathOfLibrary() {
        // The file name is appended directly, so rootPath must end with a path separator for the
        // result to be valid.
        String path = KWDSettings.rootPath;
        switch (KWDSettings.osType) {
            case windows_x86:
                path = path + "data/libs/GARLEREX5032.dll";
                break;
            case windows_x64:
                path = path + "data/libs/GARLEREX5064.dll";
                break;
            case linux_x86:
                path = path + "data/libs/libGARLEREX5032.so";
                break;
            case linux_x64:
                path = path + "data/libs/libGARLEREX5064.so";
                break;
            // Any other OS type leaves the path as the bare root path, which is then passed to
            // System.load.
            default:
                break;
        }
        return path;
    }
}
