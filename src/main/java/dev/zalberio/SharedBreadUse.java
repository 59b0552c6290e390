/*
 * Declares one no-argument hook, monsterHunter$offerBread, for implementing types to supply.
 */
package dev.zalberio;

public interface SharedBreadUse {
    void monsterHunter$offerBread();
}
