/*
 * Maps a list position onto one of ten resource ids from AppResources, repeating every ten
 * positions.
 */
package app.storage;

import material2.AppResources;

/**
 * Picks one of ten resources, cycling by position.
 */
public class ResourceCycler {

    public static int pickResource(int position) {
        // Position 23 gives 3 and resource3. A negative position gives a negative remainder, such
        // as -3, which matches no case and falls to default, resource9.
        switch (position % 10) {
            case 0: return AppResources.resource.resource0;
            case 1: return AppResources.resource.resource1;
            case 2: return AppResources.resource.resource2;
            case 3: return AppResources.resource.resource3;
            case 4: return AppResources.resource.resource4;
            case 5: return AppResources.resource.resource5;
            case 6: return AppResources.resource.resource6;
            case 7: return AppResources.resource.resource7;
            case 8: return AppResources.resource.resource8;
            default: return AppResources.resource.resource9;
        }
    }
}
