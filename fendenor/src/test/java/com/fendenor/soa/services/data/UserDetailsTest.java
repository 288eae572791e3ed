/*
 * Checks the validation in the T24UserDetails builder, the masking of the password in its toString
 * and the SSO builder's output. It also checks that the UserData and ServiceTenantContext builders
 * read null values back as empty strings.
 */
package com.fendenor.soa.services.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fendenor.soa.services.T24ServiceCallBackImpl;

import org.junit.Test;

public class UserDetailsTest {

  @Test
  public void t24UserBuilderRefusesEmptyUserUnknownActionAndMissingNewPasswords() {
    // Three refusals: an empty user, a password action the builder does not accept, and
    // PROCESS.CHANGE with no repeat password; the last two throw IllegalArgumentException.
    assertThrows(RuntimeException.class, () -> new T24UserDetails.Builder().setUser("").build());
    assertThrows(IllegalArgumentException.class, () -> new T24UserDetails.Builder().setUser("INPUTTER")
        .setPasswdAction("PROCESS.RESET").setNewPassword("n").setRepeatPassword("n").build());
    assertThrows(IllegalArgumentException.class, () -> new T24UserDetails.Builder().setUser("INPUTTER")
        .setPasswdAction("PROCESS.CHANGE").setNewPassword("n").build());
  }

  @Test
  public void buildersCarryTheUserAndNullReadsAsEmpty() {
    T24UserDetails user = new T24UserDetails.Builder().setUser("INPUTTER").setPassword("secret")
        .setPasswdAction("PROCESS.REPEAT").setNewPassword("n").setRepeatPassword("n").setUserRole("TELLER").build();
    assertEquals("PROCESS.REPEAT", user.getPasswordAction());
    // The six-letter password shows as seven asterisks, and its real value appears nowhere in the
    // text.
    assertTrue(user.toString().contains("PASSWORD = *******"));
    assertFalse(user.toString().contains("secret"));
    // The callback hands back the very instance it was built with.
    assertSame(user, new T24ServiceCallBackImpl(user).getUserDetails());

    SSOUserDetails sso = new SSOUserDetails.Builder().setPrincipal("cn=john").setCoCode(null).setUserRole("TELLER").build();
    assertEquals("T24 SSO User details: Principle [cn=john],Company [], User Role [TELLER]", sso.toString());

    UserData data = new UserData.Builder().setLocalData(null).setConnectionAgentName("agent")
        .setServiceTenantContext(new ServiceTenantContext.Builder().setTenantId(null).build()).build();
    // Local data set to null, a request context never set and a null tenant id all read back as
    // empty strings.
    assertEquals("", data.getLocalData());
    assertEquals("", data.getRequestContext());
    assertEquals("agent", data.getConnectionAgentName());
    assertEquals("", data.getServiceTenantContext().getTenantId());
  }
}
