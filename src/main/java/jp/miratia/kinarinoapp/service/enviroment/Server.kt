/*
 * Names three server environments, and their declaration order sets each constant's ordinal.
 */
package jp.miratia.kinarinoapp.service.enviroment

enum class Server {
    Development,
    Staging,
    Production;
}
