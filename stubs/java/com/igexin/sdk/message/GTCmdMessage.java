// Stand-in for the Getui push SDK's command result (a plain stand-in: no push service is rebuilt).
package com.igexin.sdk.message;

/**
 * The result of a command sent to the push server; the stand-in sends none.
 */
public class GTCmdMessage {
}
