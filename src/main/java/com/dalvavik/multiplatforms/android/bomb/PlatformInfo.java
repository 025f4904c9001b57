package com.dalvavik.multiplatforms.android.bomb;

import java.util.Locale;

/**
 * The running platform, numbered as ScriptAppUtils.loadConscryptNative names them. osType: 1 AIX,
 * 2 HPUX, 3 OS400, 4 LINUX, 5 OSX, 6 FREEBSD, 7 OPENBSD, 8 NETBSD, 9 SUNOS, 10 WINDOWS,
 * 11 UNKNOWN. archType: 1 X86_64, 2 X86_32, 3 ITANIUM_64, 4 SPARC_32, 5 SPARC_64, 6 ARM_32,
 * 7 AARCH_64, 8 PPC_32, 9 PPC_64, 10 PPCLE_64, 11 S390_32, 12 S390_64, 13 UNKNOWN.
 */
public abstract class PlatformInfo {
    public static final int osType = osType(System.getProperty("os.name", ""));
    public static final int archType = archType(System.getProperty("os.arch", ""));

    public static String normalize(String value) {
        return value.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "");
    }

    public static int osType(String osName) {
        String name = normalize(osName);
        if (name.startsWith("aix")) return 1;
        if (name.startsWith("hpux")) return 2;
        if (name.startsWith("os400")) return 3;
        if (name.startsWith("linux")) return 4;
        if (name.startsWith("macosx") || name.startsWith("osx") || name.startsWith("darwin")) return 5;
        if (name.startsWith("freebsd")) return 6;
        if (name.startsWith("openbsd")) return 7;
        if (name.startsWith("netbsd")) return 8;
        if (name.startsWith("solaris") || name.startsWith("sunos")) return 9;
        if (name.startsWith("windows")) return 10;
        return 11;
    }

    public static int archType(String osArch) {
        String arch = normalize(osArch);
        if (arch.matches("x8664|amd64|ia32e|em64t|x64")) return 1;
        if (arch.matches("x8632|x86|i[3-6]86|ia32|x32")) return 2;
        if (arch.matches("ia64|itanium64")) return 3;
        if (arch.matches("sparc|sparc32")) return 4;
        if (arch.matches("sparcv9|sparc64")) return 5;
        if (arch.matches("arm|arm32|armv[5-8].*")) return 6;
        if (arch.matches("aarch64|arm64")) return 7;
        if (arch.matches("ppc|ppc32")) return 8;
        if (arch.equals("ppc64")) return 9;
        if (arch.equals("ppc64le")) return 10;
        if (arch.matches("s390|s39032")) return 11;
        if (arch.matches("s390x|s39064")) return 12;
        return 13;
    }
}
