package com.telnovex.timer.model;

/**
 * Answer type of the user_agreement request (ClientService.getUserAgreement); the agreement itself
 * is shown as a web page by AgreementActivity, so no field of it is read.
 */
public class UserAgreement {
}
