/*
 * A request carrying only the user fields inherited from UserReq.
 */
package com.jalrabex.task.api.models;

public class QueryNewAwardByUser extends UserReq {
}
