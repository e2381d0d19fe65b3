// Stand-in under an alias name for kotlin.Triple.
package common

typealias Trio<A, B, C> = Triple<A, B, C>
